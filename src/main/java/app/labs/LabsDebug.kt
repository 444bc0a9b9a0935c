/*
 * Shows the installed app's package record as a bold heading over grey lines. The lines are built
 * inside remember, so the package manager is queried again only when the context changes. If the
 * record cannot be found, only the package name is shown.
 */
package app.labs

import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date
import theme.AppTheme

/**
 * The labs screen's row about the installed app: its package, version (name and code), the store
 * that installed it and when it was first installed and last updated.
 */
@Composable
fun PackageInstalledInfoDebug() {
    val context = LocalContext.current
    val lines = remember(context) {
        val pm = context.packageManager
        val name = context.packageName
        try {
            val info = pm.getPackageInfo(name, 0)
            // From API 28 on, the full long version code is read. Older devices give the int code,
            // widened to Long, so both cases print the same way.
            val code = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
            // The device's default locale decides the date and time format.
            val format = DateFormat.getDateTimeInstance()
            listOf(
                "Pacote: $name",
                "Versão: ${info.versionName} ($code)",
                "Instalado por: ${pm.getInstallerPackageName(name) ?: "-"}",
                "Instalado em: ${format.format(Date(info.firstInstallTime))}",
                "Atualizado em: ${format.format(Date(info.lastUpdateTime))}",
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // Reached only when the package manager cannot find this app's own package name.
            listOf("Pacote: $name")
        }
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Text("App instalado", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        lines.forEach { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
    }
}
