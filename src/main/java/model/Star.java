/*
 * Holds the mutable drawing state of one ScanView star through plain getters and setters.
 */
package model;

/** One radar star of ScanView: position, scale, fading alpha, fade speed and quadrant type. */
public class Star {
    /**
     * Pixel position, plus type, which selects the quadrant.
     */
    private int x, y, type;
    /**
     * alpha fades by speed each step; scale sizes the drawing.
     */
    private float scale, alpha, speed;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
