/*
 * Enum contract that exposes an integer number for each constant.
 */
package unnamed;

public interface ProtoEnum {

  int getNumber();
}
