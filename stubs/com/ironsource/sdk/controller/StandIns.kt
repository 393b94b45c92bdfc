// Stand-in for ironSource/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.ironsource.sdk.controller

class ControllerActivity { companion object { @JvmStatic fun b(a: ControllerActivity?) {} } }
class v {
    class s { companion object { @JvmStatic fun l(a: v.s?, b: Boolean, c: String?, d: String?) {} } }
}
