/*
 * Builds a full-viewport rectangle for OpenGL ES 1.x client arrays, made of four xyz positions,
 * four uv texture coordinates and indices 0 to 3, and draws it as a triangle strip. The scale
 * setters rewrite corner values in place. Before draw, the caller must have enabled the vertex and
 * texture-coordinate arrays and bound the texture.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class VideoQuad {
    public static Interceptable $ic;
    public FloatBuffer vertexBuffer;  // buffer holding the vertices
    public FloatBuffer texCoordBuffer; // buffer holding the texture coordinates
    public ShortBuffer indexBuffer;     // buffer holding indices

    /**
     * Byte sizes are counts times element size: 4 vertices × 3 floats × 4 = 48, 4 shorts = 8, and
     * 4 pairs × 2 floats × 4 = 32. The buffers are direct and in native order, as GL client arrays
     * require.
     */
    public VideoQuad() {
        // vertices
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(4 * 3 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuf.asFloatBuffer();
        
        // indices
        byteBuf = ByteBuffer.allocateDirect(2 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuf.asShortBuffer();
        
        // texcoords
        byteBuf = ByteBuffer.allocateDirect(4 * 2 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        texCoordBuffer = byteBuf.asFloatBuffer();

        // Five floats per corner, x y z u v, in the order bottom-left, bottom-right, top-left,
        // top-right. v is 1 at the bottom and 0 at the top, so the first texture row lands at the
        // top.
        float vertices[] = {-1.0f, -1.0f, 0.0f, 0.0f, 1.0f, 
                             1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 
                             -1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 
                             1.0f, 1.0f, 0.0f, 1.0f, 0.0f};

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                vertexBuffer.put(vertices[i * 5 + j]);
            }
        }
        for (int i = 0; i < 4; i++) {
            for (int j = 3; j < 5; j++) {
                texCoordBuffer.put(vertices[i * 5 + j]);
            }
        }
        for (int i = 0; i < 4; i++) {
            indexBuffer.put((short) i);
        }

        // The puts moved each position to the end, and GL reads from the current position.
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        indexBuffer.position(0);
    }
    
    public void setTexCoordScale(float xScale, float yScale) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = xScale;
            args[1] = yScale;
            if (interceptable.invokeCommon(16230, this, args) != null) {
                return;
            }
        }
        // Absolute puts ignore the position. Indices 1 and 3 are v of the bottom corners, and 2
        // and 6 are u of the right corners; for example, 0.5 and 0.75 sample u in 0..0.5 and v in
        // 0..0.75.
        texCoordBuffer.put(1, yScale);
        texCoordBuffer.put(3, yScale);
        texCoordBuffer.put(2, xScale);
        texCoordBuffer.put(6, xScale);
        texCoordBuffer.position(0);
    }
    
    public void setVertexScale(float xScale, float yScale) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = xScale;
            args[1] = yScale;
            if (interceptable.invokeCommon(16232, this, args) != null) {
                return;
            }
        }

        // Rewrites x and y of each corner (floats 0,1 / 3,4 / 6,7 / 9,10) and leaves z at 0. With
        // identity matrices, xScale 0.5 narrows the quad to the middle half of the viewport.
        vertexBuffer.position(0);
        vertexBuffer.put(0, -xScale);
        vertexBuffer.put(1, -yScale);
        vertexBuffer.put(3, xScale);
        vertexBuffer.put(4, -yScale);
        vertexBuffer.put(6, -xScale);
        vertexBuffer.put(7, yScale);
        vertexBuffer.put(9, xScale);
        vertexBuffer.put(10, yScale);
        vertexBuffer.position(0);
    }

    public void draw(GL10 gl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16231, this, gl) != null) {
            return;
        }
        gl.glColor4f(0.0f, 1.0f, 1.0f, 1.0f);
        // Corners 0, 1 and 2 run counter-clockwise, so the strip faces front.
        gl.glFrontFace(GL10.GL_CCW);

        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        indexBuffer.position(0);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, 4, GL10.GL_UNSIGNED_SHORT, indexBuffer);
    }
}
