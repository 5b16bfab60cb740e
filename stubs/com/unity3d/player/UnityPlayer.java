// Stand-in for Unity's player, which is not rebuilt: the game's running activity alone.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;
}
