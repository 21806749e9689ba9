/*
 * Builds an asynchronous Handler for a Looper through reflection, and when the object is first
 * initialized it installs a MainThreadHandler on the main looper as the shared dispatcher in
 * DispatcherHolder.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import coroutines.DispatcherHolder
import java.lang.reflect.Constructor
import java.lang.reflect.Method

internal object ChoreographerHelper {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SDK 28 以上支持异步 Handler
            val m: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return m.invoke(null, looper) as Handler
        } else {
            val asyncConstructor: Constructor<*>
            try {
                asyncConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )

            } catch (e: NoSuchMethodException) {
                // 框架不提供该构造方法时退回普通 Handler
                return Handler(looper)
            }
            // Passing true as the third argument asks for an asynchronous handler, and the null
            // callback sends messages to the handler's own dispatch.
            return asyncConstructor.newInstance(looper, null, true) as Handler
        }
    }

    init {
        // Any Throwable is caught here and leaves the dispatcher null, so initialization does not
        // fail. That includes a reflection error thrown by createHandler on SDK 28 and above.
        DispatcherHolder.dispatcher = try {
            MainThreadHandler(createHandler(Looper.getMainLooper()), null, false)
        } catch (e: Throwable) {
            null
        }
    }
}
