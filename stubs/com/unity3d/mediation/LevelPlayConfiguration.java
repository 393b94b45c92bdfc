// Stand-in for Unity LevelPlay (ironSource, not served): the configuration handed to a successful init.
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}
