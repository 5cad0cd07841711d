/*
 * Wraps Java reflection lookups and calls so that a missing class, a missing method or a failed
 * call yields null instead of throwing. Callers look up a Class, then a Method on it, and then
 * pass both to invokeMethod.
 */
package app.reflect

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {
    @JvmStatic
    fun classForName(className: String): Class<*>? {
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun loadClassWithContext(context: Context, className: String): Class<*>? {
        // Loads through the context's class loader rather than the one that loaded this object.
        return try {
            context.classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        return try {
            clazz.getMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        return try {
            clazz.getDeclaredMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, target: Any?, vararg args: Any?): Any? {
        return try {
            // A non-null target is cast to clazz first, and a null target is passed unchanged, as
            // for a static method. A null result can mean a caught failure or a method that
            // returned null or nothing.
            method.invoke(if (target != null) clazz.cast(target) else target, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        }
    }
}
