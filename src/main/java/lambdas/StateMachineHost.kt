package lambdas

import androidx.compose.runtime.Composer

/**
 * The empty content of a screen's sheet (ServicesDetailActivity's screen opens none): it draws
 * nothing.
 */
object StateMachineHost : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
