/*
 * Hands out the Bookmark entity mapper built by MapperModule and refuses a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;

public final class BookmarkSerializerFactory implements Provider {
    private final MapperModule serializationModule;

    public BookmarkSerializerFactory(MapperModule serializationModule) {
        this.serializationModule = serializationModule;
    }

    @Override
    public EntityMapper<BookmarkDto, Object, Bookmark> get() {
        // Takes nothing from providers, so each call asks the module again; whether the same
        // mapper comes back depends on MapperModule.
        return provideBookmarkSerializer(serializationModule);
    }

    public static BookmarkSerializerFactory create(MapperModule serializationModule) {
        return new BookmarkSerializerFactory(serializationModule);
    }

    public static EntityMapper<BookmarkDto, Object, Bookmark> provideBookmarkSerializer(MapperModule serializationModule) {
        // Objects.requireNonNull throws NullPointerException with this message if the module
        // returns null, so callers never receive null.
        return Objects.requireNonNull(serializationModule.provideBookmarkMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
