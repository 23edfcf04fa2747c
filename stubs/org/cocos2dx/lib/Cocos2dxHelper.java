package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper (the engine is not rebuilt). There is no GL thread,
 * so a runnable meant for it runs at once.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
