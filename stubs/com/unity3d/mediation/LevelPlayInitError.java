// Stand-in for Unity LevelPlay (ironSource, not served): the init error.
package com.unity3d.mediation;

public class LevelPlayInitError {
}
