/*
 * Turns serialized Verimatrix DRM info into its DTO. It copies the validity period and company
 * name, and adds the Base64 form of vUid to the key server URL as a deviceId query parameter.
 */
package tv.fenlebex

import android.util.Base64
import java.nio.charset.StandardCharsets
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2

/**
 * Maps the VerimatrixDrmInfo model representations.
 */
class VerimatrixDrmInfoMapper:
    AbstractEntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2>() {

  override fun toPojo(entity: Any): VerimatrixDrmInfoDto =
    throw IllegalStateException("Method not implemented")

  override fun toEntityFromPojo(pojo: VerimatrixDrmInfoDto, vararg args: String): Any =
    throw IllegalStateException("Method not implemented")

  override fun toEntity(serialized: VerimatrixDrmInfo2, vararg args: String): Any =
    throw IllegalStateException("Method not implemented")

  override fun fromSerialized(serialized: VerimatrixDrmInfo2, vararg args: String): VerimatrixDrmInfoDto {
    // NO_WRAP keeps the encoding on one line with no trailing newline so it can go straight into
    // the URL; for example, vUid "abc" becomes "YWJj".
    val deviceId = serialized.vUid?.let {
      Base64.encodeToString(it.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
    }

    // With no vUid the key server is copied unchanged; otherwise "?deviceId=" and the encoding are
    // appended, giving keyServer + "?deviceId=YWJj" in the example above.
    val keyServer = if (deviceId != null) {
      serialized.keyServer + "?deviceId=" + deviceId
    } else {
      serialized.keyServer
    }

    return VerimatrixDrmInfoDto(
        serialized.validPeriod,
        keyServer,
        serialized.companyName
      )
  }
}
