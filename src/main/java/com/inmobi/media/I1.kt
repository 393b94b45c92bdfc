/*
 * Keeps an insertion-ordered set of rl listeners in the companion object. b(Context) adds xl.c to
 * the set and, on its first call only, registers H1 lifecycle callbacks. a(Boolean) pushes a
 * foreground flag to each listener, and a(Context) checks whether the app's own process is in the
 * foreground.
 */
package com.inmobi.media

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.Application
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE

abstract class I1 {

	companion object {
		@JvmField
		var a: LinkedHashSet<rl>? = null
		@JvmStatic
		fun b(context: Context) {
            val listener = xl.c
            // Creating the set also works as a run-once guard: if the application context is not
            // an Application or registration throws, the set still exists and registration is
            // never retried.
            if (a == null) {
              a = LinkedHashSet()
              val appContext = context.applicationContext as? Application
              if (appContext != null) {
                  try {
                          appContext.registerActivityLifecycleCallbacks(H1(context))
                      }
                   catch (_: Throwable) {
                  }
              }
          }
            // A LinkedHashSet ignores a second add of an equal listener, so repeated calls keep
            // one entry.
            a?.add(listener)
        }


		@JvmStatic
		fun a(foreground: Boolean) {
            // Nothing is sent while fj.a is null or before b has created the set.
            if (fj.a == null) return
            val currentListeners = a ?: return
            currentListeners.forEach {
                // An exception from one listener is swallowed so the others still get the flag.
                try {
                            it.a(foreground)
                    } catch (e: Exception) {
                        e.message
                    }
            }
        }


		@JvmStatic
		fun a(context: Context): Boolean {
            // A null service, no matching process or any exception all give false.
            try {
                    val systemService = context.getSystemService(ACTIVITY_SERVICE)
                    // Only the first process named after the package decides the result.
                    return (systemService as? ActivityManager)?.runningAppProcesses?.firstOrNull {
                        it.processName == context.packageName
                    }?.importance == IMPORTANCE_FOREGROUND
                } catch (e: Exception) {
                    e.message
                    return false
                }
        }
	}
}
