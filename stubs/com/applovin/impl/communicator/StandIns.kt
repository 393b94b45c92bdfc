// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.communicator

class CommunicatorMessageImpl
class MessagingServiceImpl { companion object { @JvmStatic fun d(a: CommunicatorMessageImpl?) {} } }
