// Stand-in for Google UMP SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.google.android.ump

class FormError
