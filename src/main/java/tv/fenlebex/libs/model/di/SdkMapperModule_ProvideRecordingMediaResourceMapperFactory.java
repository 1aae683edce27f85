/*
 * Exposes SdkMapperModule's provideRecordingMediaResourceMapper as a Provider of
 * IRecordingMediaResourceMapper. get routes through the static method, which calls the module and
 * refuses a null result.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideRecordingMediaResourceMapperFactory implements Provider {
  // The same module object serves every get call, so any reuse of mapper instances is decided by
  // SdkMapperModule.
  private final SdkMapperModule module;

  public SdkMapperModule_ProvideRecordingMediaResourceMapperFactory(SdkMapperModule module) {
    this.module = module;
  }

  @Override
  public IRecordingMediaResourceMapper get() {
    return provideRecordingMediaResourceMapper(module);
  }

  public static SdkMapperModule_ProvideRecordingMediaResourceMapperFactory create(
      SdkMapperModule module) {
    return new SdkMapperModule_ProvideRecordingMediaResourceMapperFactory(module);
  }

  public static IRecordingMediaResourceMapper provideRecordingMediaResourceMapper(
      SdkMapperModule instance) {
    // requireNonNull turns a null from the module into a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideRecordingMediaResourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
