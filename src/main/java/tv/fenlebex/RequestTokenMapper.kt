/*
 * Builds an AuthSession from a request token DTO. The session id is given as the first extra
 * argument. The other three conversions are not implemented and throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.RequestTokenDto

class RequestTokenMapper : AbstractEntityMapper<RequestTokenDto, AuthSession, Any>() {

    override fun toEntity(serialized: Any, vararg args: String): AuthSession {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: Any, vararg args: String): RequestTokenDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * args.first() throws NoSuchElementException when no argument is given, so callers must pass
     * the session id. Any further arguments are ignored.
     */
    override fun toEntityFromPojo(pojo: RequestTokenDto, vararg args: String): AuthSession =
        AuthSession(
            id = args.first(),
            token = pojo.token,
            tokenSecret = pojo.tokenSecret,
            validTill = pojo.validTill
        )

    override fun toPojo(entity: AuthSession): RequestTokenDto {
        throw IllegalStateException("Method not implemented")
    }
}
