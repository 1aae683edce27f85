/*
 * Extends the poster presenter with string input, playing the selected item, and disposal.
 */
package unnamed;

public interface StringCallback extends PosterPresenter {
    void accept(String info);

    void playSelectedItem();

    void dispose();

}
