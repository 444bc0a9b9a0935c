// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package aq

import androidx.camera.core.ExperimentalSessionConfig
import androidx.camera.core.SessionConfig
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult
import androidx.camera.core.impl.CameraInfoInternal

/** Resolves a session's feature group on the camera of [cameraInfo]; [flags] marks the arguments left to their defaults. */
@OptIn(ExperimentalSessionConfig::class)
class c_2(private val cameraInfo: CameraInfoInternal, flags: Int) {

    /**
     * Resolves the session's required features with [preferred] in its preferred ones' place, through the served
     * resolution; a session it can't serve fails there with IllegalArgumentException.
     */
    fun U(sessionConfig: SessionConfig, preferred: List<GroupableFeature>, start: Int, chosen: List<GroupableFeature>): FeatureGroupResolutionResult {
        val session = SessionConfig(
            sessionConfig.useCases, sessionConfig.viewPort, sessionConfig.effects, sessionConfig.frameRateRange,
            sessionConfig.requiredFeatureGroup, preferred
        )
        val group = ResolvedFeatureGroup.run { session.resolveFeatureGroup(cameraInfo) }
        return if (group != null) FeatureGroupResolutionResult.Supported(group) else FeatureGroupResolutionResult.Unsupported
    }

    companion object {
        /** The result of a use case that [feature] needs and [useCases] lack; none is known here. */
        @JvmStatic
        fun b0(feature: GroupableFeature, useCases: List<UseCase>): FeatureGroupResolutionResult? = null
    }
}
