/*
 * Holds one ball's color, position, radius, velocity and acceleration as public fields. clone
 * gives an independent copy because every field is a primitive.
 */
package com.cytaren.mixins.route.mixins;

public class Ball implements Cloneable {

    //小球的颜色

    public int color;

    //小球在画布中的横坐标

    public float x;

    //小球在画布中的纵坐标

    public float y;

    //小球的半径

    public float r;

    //小球沿x轴方向的加速度

    public float aX;

    //小球沿y轴方向的速度

    public float vY;

    //小球沿x轴方向的速度

    public float vX;

    //小球沿y轴方向的加速度

    public float aY;


    public Ball clone(){

        Ball ball = null;

        try {

            // The class implements Cloneable, so this shallow field copy is enough; the catch path
            // would return null.
            ball = (Ball) super.clone();

        } catch (CloneNotSupportedException e) {

            e.printStackTrace();

        }

        return  ball;

    }
}
