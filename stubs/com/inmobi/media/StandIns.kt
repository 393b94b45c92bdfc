// Stand-in for InMobi SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.inmobi.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.ads.network.inmobiJson.model.Image
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import org.xmlpull.v1.XmlPullParser

class ai { companion object { @JvmStatic fun c() {} } }
class B0 { companion object { @JvmStatic fun b(a: B0?): Any? = null } }
class d { companion object { @JvmStatic fun b(a: Function0<*>?): Any? = null } }
class D2 { companion object { @JvmStatic fun a(a: D2?): Any? = null } }
class d6 { companion object { @JvmStatic fun a(a: d6?): Any? = null } }
class e { companion object { @JvmStatic fun a(a: Function0<*>?, b: N0?, c: Vg?): Any? = null } }
class e2 { companion object { @JvmStatic fun e(a: e2?): Any? = null } }
class E3 {
    companion object {
        @JvmStatic fun b(): Any? = null
        @JvmStatic fun a() {}
    }
}
class em {
    companion object {
        @JvmStatic fun a(a: XmlPullParser?, b: em?, c: Ref.BooleanRef?): Any? = null
        @JvmStatic fun b(a: XmlPullParser?, b: em?, c: Ref.BooleanRef?): Any? = null
        @JvmStatic fun a(a: XmlPullParser?, b: em?, c: Ref.IntRef?): Any? = null
        @JvmStatic fun a(a: XmlPullParser?, b: em?, c: ArrayList<*>?): Any? = null
        @JvmStatic fun a(a: XmlPullParser?, b: em?, c: ArrayList<*>?, d: Ref.ObjectRef<*>?, e: ArrayList<*>?): Any? = null
        @JvmStatic fun a(a: XmlPullParser?, b: em?, c: Ref.BooleanRef?, d: Ref.BooleanRef?, e: ArrayList<*>?): Any? = null
        @JvmStatic fun a(a: XmlPullParser?, b: em?, c: Ref.BooleanRef?, d: Ref.BooleanRef?): Any? = null
        @JvmStatic fun a(a: XmlPullParser?, b: Ref.BooleanRef?, c: em?, d: Ref.BooleanRef?): Any? = null
    }
}
class F0 {
    companion object {
        @JvmStatic fun a(): Any? = null
        @JvmStatic fun b(): Any? = null
    }
}
class F5 {
    companion object {
        @JvmStatic fun C(): Any? = null
        @JvmStatic fun c(): Any? = null
        @JvmStatic fun a(): Any? = null
        @JvmStatic fun D(): Any? = null
        @JvmStatic fun d(): Any? = null
        @JvmStatic fun b(): Any? = null
        @JvmStatic fun H() {}
        @JvmStatic fun F() {}
        @JvmStatic fun N() {}
        @JvmStatic fun P() {}
        @JvmStatic fun L() {}
        @JvmStatic fun J() {}
    }
}
class Fk
class G9 { companion object { @JvmStatic fun b(): Any? = null } }
class Ha {
    companion object {
        @JvmStatic fun a(a: Ha?, b: Vf?, c: xi?): Any? = null
        @JvmStatic fun a(a: Ha?, b: String?, c: String?, d: String?) {}
    }
}
class ik { companion object { @JvmStatic fun a(a: Intent?, b: Context?) {} } }
class Ka { companion object { @JvmStatic fun a(a: Ka?, b: String?, c: Job?, d: Throwable?): Any? = null } }
class kh { companion object { @JvmStatic fun a(a: Context?, b: Boolean) {} } }
class La { companion object { @JvmStatic fun a(): Any? = null } }
class Lb { companion object { @JvmStatic fun a(): Any? = null } }
class M0 { companion object { @JvmStatic fun a(a: M0?): Any? = null } }
class Mc {
    companion object {
        @JvmStatic fun d(): Any? = null
        @JvmStatic fun b(): Any? = null
    }
}
class Mh { companion object { @JvmStatic fun a(): Any? = null } }
class N0
class ob { companion object { @JvmStatic fun a(a: ob?): Any? = null } }
class Oi { companion object { @JvmStatic fun a(): Any? = null } }
class P2 { companion object { @JvmStatic fun b(): Any? = null } }
class pe
class q { companion object { @JvmStatic fun a(a: Context?): Any? = null } }
class q3 { companion object { @JvmStatic fun b(a: Z2?): Any? = null } }
class Rd { companion object { @JvmStatic fun a(a: Rd?): Any? = null } }
class S4 { companion object { @JvmStatic fun b(): Any? = null } }
class sd { companion object { @JvmStatic fun a(a: sd?): Any? = null } }
class Sk { companion object { @JvmStatic fun b() {} } }
class Uc {
    companion object {
        @JvmStatic fun a(a: Uc?, b: AdMetaInfo?, c: InMobiNative?): Any? = null
        @JvmStatic fun a(a: Uc?, b: Fk?, c: InMobiNative?): Any? = null
        @JvmStatic fun a(a: Uc?, b: InMobiAdRequestStatus?, c: InMobiNative?): Any? = null
        @JvmStatic fun a(a: Uc?, b: pe?, c: AdMetaInfo?, d: InMobiNative?): Any? = null
    }
}
class va { companion object { @JvmStatic fun d(a: va?): Any? = null } }
class Vc { companion object { @JvmStatic fun a(a: Vc?): Any? = null } }
class Ve {
    companion object {
        @JvmStatic fun a(): Any? = null
        @JvmStatic fun e(): Any? = null
        @JvmStatic fun d(): Any? = null
    }
}
class Vf
class Vg
class Vj { companion object { @JvmStatic fun a(a: Vj?, b: Image?, c: View?) {} } }
class vn { companion object { @JvmStatic fun a(a: vn?): Any? = null } }
class xi { companion object { @JvmStatic fun m(a: String?): Any? = null } }
class Yk { companion object { @JvmStatic fun d() {} } }
class Z2
class fj { companion object { @JvmField var a: Any? = null } }
class H1(context: Context) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
class m1 {
    @JvmField var i: Logger? = null
    fun b(index: Int): Ad? = null
    fun a(ad: Ad?, blob: String?) {}
    class Ad { val impressionId: String? = null }
    class Logger {
        fun c(tag: String?, message: String?) {}
        fun b(tag: String?, message: String?) {}
    }
}
class rl { fun a(a: Boolean) {} }
class xl { companion object { @JvmField var c: rl = rl() } }
