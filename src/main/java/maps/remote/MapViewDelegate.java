/*
 * Declares the lifecycle of a hosted map view in the shape of Fragment callbacks: onInflate,
 * onCreate, onCreateView, onResume, onPause, onSaveInstanceState, onDestroyView, onDestroy and
 * onLowMemory, plus context, options, visibility and enable setters. getMapDelegate returns the
 * MapDelegate that carries the map operations, and isReady returns a readiness flag.
 */
package maps.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;

public interface MapViewDelegate {
    MapDelegate getMapDelegate() throws RemoteException;

    void setContext(Context context);

    void setVisibility(int visibility);

    void onDestroyView() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onInflate(Activity activity, AMapOptions aMapOptions, Bundle bundle) throws RemoteException;

    void setOptions(AMapOptions aMapOptions);

    boolean isReady() throws RemoteException;

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void setEnabled(boolean enabled);

}
