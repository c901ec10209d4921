/*
 * An Application subclass that adds nothing to Application.
 */
package com.calnevio.uarpwbhirr;

import android.app.Application;

public class ChBaseApplication extends Application {
}
