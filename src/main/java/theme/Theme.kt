/*
 * Defines the app's colour palette and the composable theme that puts it in place. AppTheme picks
 * a palette (the one given, or light or dark from darkTheme), builds Material colours from five of
 * its entries and provides the palette through LocalAppColors, which both AppTheme.colors and
 * AppColors.colors read during composition. MaterialTheme then wraps the content with the given or
 * inherited typography and shapes. The three functions at the end pass a compiled composable
 * lambda through callComposable and composeSlot, giving it a button text style, the palette's
 * surface colours or the body text style.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.lambda.callComposable
import app.ui.lambda.composeSlot

/** The app's blue. */
val BrandPrimary = Color(0xFF0A5CD5)

/** Filled part of progress bars. */
val ProgressActiveColor = BrandPrimary

/** Light grey of empty tracks and placeholders. */
val LightGray = Color(0xFFE0E0E0)

/** The dimmed layer behind the loading indicator. */
val LoadingOverlay = Color(0x99000000)

/** The colours of the app's screens, light or dark. */
@Immutable
class AppColors(
    @get:JvmName("getBackground") val background: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getPrimary") val primary: Color,
    @get:JvmName("getSecondary") val secondary: Color,
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getTitleText") val titleText: Color,
    @get:JvmName("getSummaryText") val summaryText: Color,
    @get:JvmName("getPlaceholder") val placeholder: Color,
    @get:JvmName("getCursor") val cursor: Color,
    @get:JvmName("getDivider") val divider: Color,
    @get:JvmName("getOutline") val outline: Color,
    @get:JvmName("getBorder") val border: Color,
    @get:JvmName("getIconTint") val iconTint: Color,
    @get:JvmName("getError") val error: Color,
    @get:JvmName("getCardBackground") val cardBackground: Color,
    @get:JvmName("getSectionBackground") val sectionBackground: Color,
    @get:JvmName("getSystemBackground") val systemBackground: Color,
    @get:JvmName("getNavigationBarBackground") val navigationBarBackground: Color,
    @get:JvmName("getClubeBackground") val clubeBackground: Color,
    @get:JvmName("getProgressTrack") val progressTrack: Color,
    @get:JvmName("getProgressBackground") val progressBackground: Color,
) {
    /** The colour drawn on [background]: its text and icons. */
    @get:JvmName("getOnBackground") val onBackground: Color get() = textPrimary

    // These values are fixed: they don't follow the palette that AppTheme provides, so switching
    // to dark leaves them as they are.
    companion object {
        /** Brand colour of loading and progress indicators, and of highlighted fields. */
        val accent = BrandPrimary
        val Background = Color(0xFFF5F6F8)
        val rowBackground = Color(0xFFFFFFFF)
        val dividerColor = Color(0xFFE0E0E0)
        val warning = Color(0xFFF9A825)
        val circleColor = BrandPrimary
        val gradientEnd = Color(0xFF000000)
        val overlay = Color(0xFF000000)
        val textGrey = Color(0xFF6B6F76)
        val toolbarText = Color(0xFF1B1B1F)
        val drawerBackground = Color(0xFFFFFFFF)
        val arrowTint = Color(0xFF5F6368)

        /** The palette of the current theme. */
        val colors: AppColors
            @Composable @ReadOnlyComposable get() = LocalAppColors.current

        /**
         * Each call builds a new instance, and AppColors compares by identity, so two calls never
         * give equal palettes.
         */
        fun light() = AppColors(
            background = Color(0xFFF5F6F8), surface = Color.White, primary = BrandPrimary,
            secondary = Color(0xFF00A3E0), accent = BrandPrimary, textPrimary = Color(0xFF1B1B1F),
            textSecondary = Color(0xFF5F6368), titleText = Color(0xFF1B1B1F), summaryText = Color(0xFF3C4043),
            placeholder = Color(0xFF9AA0A6), cursor = BrandPrimary, divider = Color(0xFFE0E0E0),
            outline = Color(0xFFBDC1C6), border = Color(0xFFDADCE0), iconTint = Color(0xFF1B1B1F),
            error = Color(0xFFD32F2F), cardBackground = Color.White, sectionBackground = Color(0xFFECEFF3),
            systemBackground = Color.White, navigationBarBackground = Color.White,
            clubeBackground = Color(0xFF101828), progressTrack = Color(0xFFDADCE0), progressBackground = Color(0xFFECEFF3),
        )

        fun dark() = AppColors(
            background = Color(0xFF121212), surface = Color(0xFF1E1E1E), primary = Color(0xFF5B9BFF),
            secondary = Color(0xFF4FC3F7), accent = Color(0xFF5B9BFF), textPrimary = Color.White,
            textSecondary = Color(0xFFBDBDBD), titleText = Color.White, summaryText = Color(0xFFE0E0E0),
            placeholder = Color(0xFF8A8A8A), cursor = Color(0xFF5B9BFF), divider = Color(0xFF303030),
            outline = Color(0xFF5F6368), border = Color(0xFF3C4043), iconTint = Color.White,
            error = Color(0xFFEF5350), cardBackground = Color(0xFF1E1E1E), sectionBackground = Color(0xFF262626),
            systemBackground = Color(0xFF121212), navigationBarBackground = Color(0xFF121212),
            clubeBackground = Color(0xFF0B1220), progressTrack = Color(0xFF3C4043), progressBackground = Color(0xFF262626),
        )
    }
}

/**
 * Composables outside any AppTheme see this default light palette. Because the local is static,
 * providing a different palette recomposes the whole provided content rather than only the
 * readers.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors.light() }

/** The current theme's values: AppTheme.colors.textPrimary and so on. */
object AppTheme {
    /**
     * Resolves to the same palette as AppColors.colors: that of the nearest enclosing AppTheme, or
     * the light default.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}

/**
 * The app's theme: light or dark palette (from the system unless [darkTheme] is given), on top of
 * Material's colours, [typography] and [shapes].
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: AppColors? = null,
    typography: Typography? = null,
    shapes: Shapes? = null,
    content: @Composable () -> Unit,
) {
    // An explicit colors argument wins for the palette, but darkTheme still picks darkColors or
    // lightColors below. Passing AppColors.dark() with darkTheme false therefore gives dark
    // primary and surface on top of light Material defaults.
    val palette = colors ?: if (darkTheme) AppColors.dark() else AppColors.light()
    // Only primary, secondary, background, surface and error reach Material; onPrimary, onSurface
    // and the variant colours keep the defaults of darkColors or lightColors.
    val material = if (darkTheme) {
        darkColors(primary = palette.primary, secondary = palette.secondary, background = palette.background,
            surface = palette.surface, error = palette.error)
    } else {
        lightColors(primary = palette.primary, secondary = palette.secondary, background = palette.background,
            surface = palette.surface, error = palette.error)
    }
    // The palette is provided outside MaterialTheme, so the content sees both the app palette and
    // the Material colours built from it.
    CompositionLocalProvider(LocalAppColors provides palette) {
        // MaterialTheme.typography and shapes are read here, before this MaterialTheme applies, so
        // a null argument keeps those of an enclosing MaterialTheme or Material's defaults.
        MaterialTheme(
            colors = material,
            typography = typography ?: MaterialTheme.typography,
            shapes = shapes ?: MaterialTheme.shapes,
            content = content,
        )
    }
}

/** [content] (a compiled composable lambda) in the text style of a button's label. */
fun buttonContent(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
    callComposable(composer, changed) {
        // The button style comes from the nearest MaterialTheme's typography, which inside
        // AppTheme is the typography passed there.
        ProvideTextStyle(MaterialTheme.typography.button) { composeSlot(content) }
    }

/** [content] (a compiled composable lambda) on the theme's surface. */
fun surfaceContent(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
    callComposable(composer, changed) {
        // Uses the app palette rather than Material's colours, so the surface and its text follow
        // the palette given to AppTheme even when it disagrees with darkTheme.
        Surface(color = AppTheme.colors.surface, contentColor = AppTheme.colors.textPrimary) { composeSlot(content) }
    }

/** [content] (a compiled composable lambda) in the theme's body text style. */
fun textContent(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
    callComposable(composer, changed) {
        // ProvideTextStyle merges body1 into the text style already in effect, so properties body1
        // leaves unset keep their outer values.
        ProvideTextStyle(MaterialTheme.typography.body1) { composeSlot(content) }
    }
