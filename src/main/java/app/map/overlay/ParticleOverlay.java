/*
 * A map overlay for a particle effect. Setters configure the texture, size, particle count,
 * duration, delay, looping, auto-play and the library's module types. start, pause and stop drive
 * playback, getCurrentCount reads the live count, and destroy releases the overlay.
 */
package app.map.overlay;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.particle.ParticleOverLifeModule;
import com.amap.api.maps.model.particle.d_2;
import com.amap.api.maps.model.particle.g_2;
import com.amap.api.maps.model.particle.n_2;

public interface ParticleOverlay {
    void setEmitter(com.amap.api.maps.model.particle.a_2 emitter);
    void setSpawnModule(n_2 spawnModule);
    void setSize(int width, int height);
    void setDuration(long duration);
    void destroy();
    void setParticleCount(int count);
    void setAutoPlay(boolean autoPlay);
    void setSpawnShape(g_2 spawnShape);
    void pause();
    void setTexture(BitmapDescriptor texture);
    void setDelay(long delay);
    void setOverLifeModule(ParticleOverLifeModule module);
    void setLoop(boolean loop);
    /**
     * The only member that declares RemoteException, so its callers must handle it.
     */
    void setVisible(boolean visible) throws RemoteException;
    void start();
    void stop();
    void setEmitterModule(d_2 emitterModule);
    int getCurrentCount();
}
