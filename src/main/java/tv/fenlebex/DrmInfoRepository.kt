/*
 * Builds DRM request data for the current user. CastLabs info is assembled locally from the
 * logged-in user's uid and auth token. Verimatrix info is fetched remotely with the user, the
 * device UID and a client id, then mapped through the injected mapper. URL redirect resolution is
 * passed straight to the remote stream resolver.
 */
package tv.fenlebex

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.api.data.dto.CastLabsDrmInfoDto
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto
import tv.fenlebex.api.data.exceptions.DrmException
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2
import tv.fenlebex.api.data.util.DrmPrefixResolver
import tv.fenlebex.api.domain.repository.device.IDeviceRepository

class DrmInfoRepository @Inject constructor(
    private val drmLocalRepository: SessionObserver, private val drmRemoteRepository: StreamResolver,
    private val userRepository: UserManager, private val deviceRepository: IDeviceRepository,
    private val verimatrixInfoMapper: EntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2>
) : DrmRepository {

    /**
     * The user and the token come from two separate calls on the user manager.
     */
    override fun getCastLabsDrmInfo(): CastLabsDrmInfoDto {
        val user = userRepository.getCurrentLoggedInUser()
        return CastLabsDrmInfoDto(user.uid, userRepository.getAuthToken())
    }

    @Throws(IOException::class)
    override fun getRedirectedUrl(url: String): String {
        return drmRemoteRepository.getRedirectedUrl(url)
    }

    override fun getVerimatrixDrmInfo(
        drmTechnology: DrmTechnology,
        drmClientId: String?
    ): VerimatrixDrmInfoDto {
        val user = userRepository.getCurrentLoggedInUser()
        val deviceUID = deviceRepository.getDeviceUID()
        // When drmClientId is null, the client id is the technology's prefix followed directly by
        // the device UID: prefix P and UID D give "PD". A caller-supplied id wins even when it is
        // empty.
        val drmPrefix = DrmPrefixResolver.getDrmPrefix(drmTechnology)
        val clientId = drmClientId ?: drmPrefix + deviceUID

        val drmsInfoListResponse =
            drmRemoteRepository.getStreamInfo(user, deviceUID, clientId, drmTechnology)
        // Only the first entry of the response list is used. A null list, an empty list, a missing
        // Verimatrix part, or a null mapping result each reach the DrmException below.
        val drmsInfoList = drmsInfoListResponse.data
        if (drmsInfoList != null) {
            val drmsInfo = drmsInfoList.firstOrNull()
            if (drmsInfo != null) {
                val verimatrixDrm = drmsInfo.verimatrixDrm
                if (verimatrixDrm != null) {
                    val drmInfo = verimatrixInfoMapper.fromSerialized(verimatrixDrm)
                    if (drmInfo != null) {
                        return drmInfo
                    }
                }
            }
        }
        throw DrmException()
    }
}
