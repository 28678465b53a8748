/*
 * Property delegate that builds one S1.b_2 per delegate instance on its first read from a Context,
 * guarded by double-checked locking on a private lock. The file location comes from
 * DataStoreLambda branch 0 and the migrations from produceMigrations, and a fallback replaces a
 * null serializer.
 */
package app.datastore

import android.content.Context
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate(
    val name: String,
    val serializer: B4.j_2?,
    val produceMigrations: (Context) -> List<P1.d_2<S1.c_2>>,
    val scope: qb.F_2
) {
    private val lock: Any = Any()

    @Volatile
    private var INSTANCE: S1.b_2? = null

    operator fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): S1.b_2 {
        // Double-checked locking: the store is created once per delegate
        return this.INSTANCE ?: synchronized(lock) {
            if (this.INSTANCE == null) {
                // Only the application context is handed on, never thisRef itself.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(
                    applicationContext
                )
                val function0 = DataStoreLambda(applicationContext, 0, this)
                val function1 = C7.G_2(2, function0)
                val serializerOrNoOp = serializer ?: V5.b_2(6)
                val dataMigration = P1.e_2(migrations, null)
                this.INSTANCE = S1.b_2(
                    P1.q_2(
                        function1,
                        listOf(dataMigration),
                        serializerOrNoOp,
                        scope
                    )
                )
            }
            this.INSTANCE!!
        }
    }
}
