/*
 * Callback that receives a configured GL render, its effect filter name, a type and a GLES-two
 * flag.
 */
package render;

public interface RenderCallback {

    void onRenderConfigured(com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender gsyBaseGLRender,
                            String effectFilterName, int type, boolean useGLESTwo);
}
