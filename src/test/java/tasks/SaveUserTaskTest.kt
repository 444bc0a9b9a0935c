/*
 * Tests SaveUserTask against the default Realm. A user with funds is stored first. The task then
 * runs on its own instance with an edited copy that has no funds. A fresh instance reads back what
 * was left.
 */
package tasks

import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.User
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The edited profile replaces the stored user; the balance the answer leaves out stays. */
@RunWith(RobolectricTestRunner::class)
class SaveUserTaskTest {

    /**
     * This runs both before and after each test, so a user left by another test can't change the
     * count of one checked below.
     */
    @Before
    @After
    fun clearStore() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(User::class.java).findAll().deleteAllFromRealm() }
        }
    }

    @Test
    fun editedUserReplacesTheStoredOneAndKeepsItsFunds() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.copyToRealm(User(id = 7, name = "Ana", email = "ana@old.com", funds = Funds(1500))) }
        }

        Realm.getDefaultInstance().use { realm ->
            val task = SaveUserTask()
            task.user = User(id = 7, name = "Ana Maria", email = "ana@new.com")
            // The task writes through the instance it is handed here. That instance stays open
            // until use closes it after execute returns.
            task.store = realm
            task.execute("ana@old.com")
        }

        Realm.getDefaultInstance().use { realm ->
            val users = realm.where(User::class.java).findAll()
            assertEquals(1, users.size)
            assertEquals("ana@new.com", users[0]!!.email)
            // The User given to the task was built without Funds, so 1500 can only have come from
            // the copy stored first.
            assertEquals(1500, users[0]!!.funds!!.lastKnownCads)
        }
    }
}
