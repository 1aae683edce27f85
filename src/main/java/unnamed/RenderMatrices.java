package unnamed;

import android.opengl.Matrix;

public final class RenderMatrices {
    public final ValueQueue<float[]> queue;
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public boolean dirty;

    public RenderMatrices() {
        this.queue = new ValueQueue<>();
    }

    // Sets result to a rotation about the Y axis, normalised from elements 8 and 10 of the source matrix.
    public static void computeRotationMatrix(float[] result, float[] source) {
        Matrix.setIdentityM(result, 0);
        float m10 = source[10];
        float m8 = source[8];
        // Length of the (m8, m10) pair: m8 = 3 and m10 = 4 give 5, so the cosine is 0.8 and the
        // sine 0.6. When both are zero every entry becomes NaN.
        float sqrt = (float) Math.sqrt((double) ((m8 * m8) + (m10 * m10)));
        result[0] = source[10] / sqrt;
        result[2] = source[8] / sqrt;
        result[8] = (-source[8]) / sqrt;
        result[10] = source[10] / sqrt;
    }
}
