package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.FontResources

/** The app's text font (res/font regular, medium and bold) as a Compose font family. */
val nunitoSans = FontFamily(
    Font(FontResources.regular, FontWeight.Normal),
    Font(FontResources.medium, FontWeight.Medium),
    Font(FontResources.bold, FontWeight.Bold)
)
