/*
 * Carries the play-queue operations across a binder. A Proxy method writes the interface token and
 * its arguments into a Parcel, sends them under a numeric transaction code, then reads back an
 * exception marker and the result. MusicServiceStub.onTransact reads the same values in the same
 * order, calls the subclass's method and writes the reply. The TRANSACTION_ constants tie each
 * method to its code, so a method's argument order must match between the Proxy and its onTransact
 * case, and both ends must be built from the same definition.
 */
package com.zalbera.jjrb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixbero.noah.entity.NoahNewsNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The play-queue service's binder interface (MusicPlaybackService.ServiceStub implements it and
 * SpeechPlaybackManager calls it), in the form the AIDL tool generates: the interface, its
 * {@link MusicServiceStub} on the service side and the stub's Proxy on a client's side. In the app's
 * own process asInterface hands back the service's stub itself, so calls are direct.
 */
public interface IMusicService extends IInterface {

    /** Local-side IPC implementation stub class. */
    abstract class MusicServiceStub extends Binder implements IMusicService {
        /**
         * Every Proxy call writes this as its token and every onTransact case checks it with
         * enforceInterface. attachInterface and queryLocalInterface use it as their key too, so
         * changing it on one side only breaks every call.
         */
        private static final String DESCRIPTOR = "com.zalbera.jjrb.IMusicService";

        /** Construct the stub and attach it to the interface. */
        public MusicServiceStub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface, in the
            // same process, return the stub instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMusicService interface, generating a proxy if needed.
         */
        public static IMusicService asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy, so callers must check the result
            // before using it.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached under the same
            // descriptor. Arguments then pass as the caller's own objects, so a list handed to
            // open or enqueue is the very instance the service sees, not a parcelled copy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMusicService) {
                return (IMusicService) iin;
            }
            // A remote binder gets a new Proxy on each call. The Proxy holds nothing but the
            // binder, so creating several for one binder changes nothing.
            return new MusicServiceStub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder; the Proxy instead returns the remote one.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Held in a local so that the INTERFACE_TRANSACTION reply and every check below use
            // the same token.
            String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION asks which interface the binder speaks, so it is answered with
            // the descriptor before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Each case follows one pattern: check the token, read the arguments in the order the
            // Proxy wrote them, call the method, write the no-exception marker, then write any
            // result. Reading out of order could hand the method wrong values.
            switch (code) {
                case TRANSACTION_open: {
                    // enforceInterface throws SecurityException when the incoming token differs
                    // from DESCRIPTOR, so a call meant for another interface never reaches open.
                    data.enforceInterface(descriptor);
                    // A list the Proxy wrote as null arrives as null, so open must accept a null
                    // list; an empty list arrives as an empty ArrayList.
                    List<NoahNewsNode> _arg0 = data.createTypedArrayList(NoahNewsNode.CREATOR);
                    int _arg1 = data.readInt();
                    this.open(_arg0, _arg1);
                    // Written before any result because every Proxy method calls readException
                    // first and reads its result only after that.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(descriptor);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(descriptor);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(descriptor);
                    this.play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prev: {
                    data.enforceInterface(descriptor);
                    // Booleans travel as ints: any non-zero value reads as true, which matches the
                    // Proxy sending 1 for true and 0 for false.
                    boolean _arg0 = (0 != data.readInt());
                    this.prev(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_next: {
                    data.enforceInterface(descriptor);
                    this.next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentTitle: {
                    data.enforceInterface(descriptor);
                    // The string may be null; writeString and readString carry null through, so
                    // the Proxy can return null.
                    String _result = this.getCurrentTitle();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentId: {
                    data.enforceInterface(descriptor);
                    long _result = this.getCurrentId();
                    reply.writeNoException();
                    // A long result goes out with writeLong, and the Proxy reads it with readLong
                    // from the same reply.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getQueue: {
                    data.enforceInterface(descriptor);
                    // writeTypedList marks a null list as absent, and the Proxy's
                    // createTypedArrayList then returns null instead of an empty list.
                    ArrayList<NoahNewsNode> _result = this.getQueue();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_enqueue: {
                    data.enforceInterface(descriptor);
                    // Same layout as open: the list first, then the action int; a null list stays
                    // null.
                    List<NoahNewsNode> _arg0 = data.createTypedArrayList(NoahNewsNode.CREATOR);
                    int _arg1 = data.readInt();
                    this.enqueue(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeQueueRange: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = this.removeQueueRange(_arg0, _arg1);
                    reply.writeNoException();
                    // The int result follows the exception marker, which the Proxy reads first.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_duration: {
                    data.enforceInterface(descriptor);
                    long _result = this.duration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getQueuePosition: {
                    data.enforceInterface(descriptor);
                    int _result = this.getQueuePosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getHistorySize: {
                    data.enforceInterface(descriptor);
                    int _result = this.getHistorySize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_position: {
                    data.enforceInterface(descriptor);
                    long _result = this.position();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(descriptor);
                    // The position travels as a 64-bit long in both directions, so values beyond
                    // int range keep their full width.
                    long _arg0 = data.readLong();
                    long _result = this.seekTo(_arg0);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_seekRelative: {
                    data.enforceInterface(descriptor);
                    long _arg0 = data.readLong();
                    this.seekRelative(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isPlaying();
                    reply.writeNoException();
                    // The boolean result goes back as 1 or 0 for the Proxy's non-zero test.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getNodeAt: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    NoahNewsNode _result = this.getNodeAt(_arg0);
                    reply.writeNoException();
                    // A leading 1 or 0 marks whether a node follows, so a null result stays
                    // distinct from a node with empty fields; the Proxy reads this flag before
                    // building a node with NoahNewsNode.CREATOR.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the node is being
                        // written as a method result, a case a Parcelable may treat specially.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isQueueAssigned: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isQueueAssigned();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getQueueSize: {
                    data.enforceInterface(descriptor);
                    int _result = this.getQueueSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getHistoryIds: {
                    data.enforceInterface(descriptor);
                    int[] _result = this.getHistoryIds();
                    reply.writeNoException();
                    // writeIntArray writes a length and then the values. A null array is written
                    // as absent, and the Proxy's createIntArray returns null for it.
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_getHistoryAt: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _result = this.getHistoryAt(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_playAt: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    this.playAt(_arg0);
                    // Void methods still write the no-exception marker, because the Proxy always
                    // calls readException.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTrackIdAt: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    long _result = this.getTrackIdAt(_arg0);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getCurrentPic: {
                    data.enforceInterface(descriptor);
                    String _result = this.getCurrentPic();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setRepeatMode: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    this.setRepeatMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRepeatMode: {
                    data.enforceInterface(descriptor);
                    int _result = this.getRepeatMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_notifyPlaylistChanged: {
                    data.enforceInterface(descriptor);
                    // There are no arguments to read, but the token is still enforced, so a call
                    // under another descriptor is rejected even for this notification.
                    this.notifyPlaylistChanged();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyRefresh: {
                    data.enforceInterface(descriptor);
                    this.notifyRefresh();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_moveQueueItem: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.moveQueueItem(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAlbumTitle: {
                    data.enforceInterface(descriptor);
                    String _result = this.getAlbumTitle();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getArtistName: {
                    data.enforceInterface(descriptor);
                    String _result = this.getArtistName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getNextTrackId: {
                    data.enforceInterface(descriptor);
                    long _result = this.getNextTrackId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getPreviousTrackId: {
                    data.enforceInterface(descriptor);
                    long _result = this.getPreviousTrackId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_isReadId: {
                    data.enforceInterface(descriptor);
                    long _arg0 = data.readLong();
                    boolean _result = this.isReadId(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_removeTrackById: {
                    data.enforceInterface(descriptor);
                    long _arg0 = data.readLong();
                    // Same shape as the other id calls: a long in, an int out.
                    int _result = this.removeTrackById(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_removeTrackIfMatch: {
                    data.enforceInterface(descriptor);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    // The long id is read before the int position, the order in which the Proxy
                    // writes them.
                    boolean _result = this.removeTrackIfMatch(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCurrentNode: {
                    data.enforceInterface(descriptor);
                    NoahNewsNode _result = this.getCurrentNode();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // Same flagged form as getNodeAt, so a null node and a present node stay
                        // distinct.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    // Codes this switch does not know, including system codes such as
                    // DUMP_TRANSACTION, go to Binder.onTransact, which returns false for anything
                    // it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of a remote call. Every method runs a synchronous transact that blocks the
         * calling thread until the service replies, so a call from the main thread stalls it for
         * that long.
         */
        private static class Proxy implements IMusicService {
            /**
             * The only state. Once the service process dies, every call through this binder
             * throws.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy, so code that links death recipients or
                // passes the binder on works with the real one.
                return mRemote;
            }

            /**
             * Not part of IMusicService; it reports the token the Proxy writes.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void open(List<NoahNewsNode> nodes, int startPlayPosition) throws RemoteException {
                // Both parcels come from the platform pool and return to it in finally, whatever
                // happens in between.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface on the service reads it
                    // before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the count, then each node through its writeToParcel; a
                    // null list is written as absent and arrives as null.
                    _data.writeTypedList(nodes);
                    _data.writeInt(startPlayPosition);
                    // Flag 0 makes the call two-way and synchronous. A dead service process
                    // surfaces here as a RemoteException (DeadObjectException).
                    mRemote.transact(MusicServiceStub.TRANSACTION_open, _data, _reply, 0);
                    // Rethrows an exception the service recorded in the reply, so the caller sees
                    // the service's failure as its own; for void methods this is the only read.
                    _reply.readException();
                } finally {
                    // After recycling, neither parcel may be read, which is why every result is
                    // copied out inside the try.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the transaction code alone tells the stub which
                    // method to run.
                    mRemote.transact(MusicServiceStub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_play, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void prev(boolean forcePrevious) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // True is sent as 1 and false as 0, the form the stub's non-zero test expects.
                    _data.writeInt(((forcePrevious) ? (1) : (0)));
                    mRemote.transact(MusicServiceStub.TRANSACTION_prev, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void next() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_next, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCurrentTitle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getCurrentTitle, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException: if the service failed, the exception is thrown and
                    // this line never runs.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after the finally block, so both parcels are recycled before the caller
                // sees the value.
                return _result;
            }

            @Override
            public long getCurrentId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getCurrentId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ArrayList<NoahNewsNode> getQueue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ArrayList<NoahNewsNode> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getQueue, _data, _reply, 0);
                    _reply.readException();
                    // Builds a new list of new nodes from the reply through NoahNewsNode.CREATOR,
                    // so edits to it never reach the service's queue; it is null when the service
                    // returned null.
                    _result = _reply.createTypedArrayList(NoahNewsNode.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void enqueue(List<NoahNewsNode> nodes, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as open: the count and nodes, then the int that the stub reads
                    // second.
                    _data.writeTypedList(nodes);
                    _data.writeInt(action);
                    mRemote.transact(MusicServiceStub.TRANSACTION_enqueue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int removeQueueRange(int first, int last) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written first, then last. The stub reads the two ints by position, so this
                    // order is the only thing that tells them apart.
                    _data.writeInt(first);
                    _data.writeInt(last);
                    mRemote.transact(MusicServiceStub.TRANSACTION_removeQueueRange, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long duration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_duration, _data, _reply, 0);
                    _reply.readException();
                    // Read with readLong to match the stub's writeLong; reading it as an int would
                    // misalign the reply.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getQueuePosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getQueuePosition, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getHistorySize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getHistorySize, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long position() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_position, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long seekTo(long position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 64-bit position goes out, and a 64-bit result comes back in the same
                    // reply.
                    _data.writeLong(position);
                    mRemote.transact(MusicServiceStub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void seekRelative(long delta) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // delta is a long and may be negative; the parcel carries the sign unchanged.
                    _data.writeLong(delta);
                    mRemote.transact(MusicServiceStub.TRANSACTION_seekRelative, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public NoahNewsNode getNodeAt(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NoahNewsNode _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getNodeAt, _data, _reply, 0);
                    _reply.readException();
                    // The flag the stub wrote decides whether a node follows; on 0 nothing more is
                    // read and null is returned.
                    _result = (0 != _reply.readInt()) ? NoahNewsNode.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isQueueAssigned() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_isQueueAssigned, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getQueueSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getQueueSize, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int[] getHistoryIds() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getHistoryIds, _data, _reply, 0);
                    _reply.readException();
                    // A null array from the service stays null here, while an empty one becomes a
                    // zero-length array.
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getHistoryAt(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getHistoryAt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void playAt(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // position goes out as an int, and nothing beyond the exception marker is read
                    // back.
                    _data.writeInt(position);
                    mRemote.transact(MusicServiceStub.TRANSACTION_playAt, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getTrackIdAt(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    // index goes out as an int and the track id comes back as a long, matching the
                    // stub's readInt and writeLong.
                    mRemote.transact(MusicServiceStub.TRANSACTION_getTrackIdAt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurrentPic() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getCurrentPic, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setRepeatMode(int repeatMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The mode is sent as a plain int, and the stub passes it on without a check.
                    _data.writeInt(repeatMode);
                    mRemote.transact(MusicServiceStub.TRANSACTION_setRepeatMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getRepeatMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getRepeatMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void notifyPlaylistChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_notifyPlaylistChanged, _data, _reply, 0);
                    // Carries no arguments and no result, but still waits for the reply, so a
                    // service-side exception is rethrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyRefresh() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_notifyRefresh, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void moveQueueItem(int from, int to) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(from);
                    // from and to go out in that order, and the stub passes them on by position.
                    _data.writeInt(to);
                    mRemote.transact(MusicServiceStub.TRANSACTION_moveQueueItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAlbumTitle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getAlbumTitle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getArtistName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getArtistName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getNextTrackId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getNextTrackId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getPreviousTrackId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getPreviousTrackId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isReadId(long id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    mRemote.transact(MusicServiceStub.TRANSACTION_isReadId, _data, _reply, 0);
                    _reply.readException();
                    // The id travels as a long, and the answer comes back as an int flag.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int removeTrackById(long id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    mRemote.transact(MusicServiceStub.TRANSACTION_removeTrackById, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removeTrackIfMatch(long id, int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    // The long id goes before the int position. The stub reads a long and then an
                    // int, so swapping these writes would misread both values.
                    _data.writeInt(position);
                    mRemote.transact(MusicServiceStub.TRANSACTION_removeTrackIfMatch, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public NoahNewsNode getCurrentNode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NoahNewsNode _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(MusicServiceStub.TRANSACTION_getCurrentNode, _data, _reply, 0);
                    _reply.readException();
                    // Same flagged form as getNodeAt: 0 means the service returned null.
                    _result = (0 != _reply.readInt()) ? NoahNewsNode.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes run upward from FIRST_CALL_TRANSACTION in declaration order, offsets 0 to 38 for
         * the 39 methods. Client and service must agree on them, so inserting a method anywhere
         * but the end renumbers every later one, and both sides then need rebuilding together.
         */
        static final int TRANSACTION_open = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_play = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_prev = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_next = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getCurrentTitle = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getCurrentId = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getQueue = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_enqueue = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_removeQueueRange = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_duration = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getQueuePosition = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getHistorySize = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_position = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_seekTo = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_seekRelative = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_isPlaying = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getNodeAt = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_isQueueAssigned = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getQueueSize = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getHistoryIds = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getHistoryAt = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_playAt = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getTrackIdAt = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getCurrentPic = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_setRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_notifyPlaylistChanged = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_notifyRefresh = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_moveQueueItem = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_getAlbumTitle = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_getArtistName = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_getNextTrackId = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getPreviousTrackId = (IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_isReadId = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_removeTrackById = (IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_removeTrackIfMatch = (IBinder.FIRST_CALL_TRANSACTION + 37);
        /**
         * The last code is FIRST_CALL_TRANSACTION + 38, so a new method would take + 39 and leave
         * the existing codes unchanged.
         */
        static final int TRANSACTION_getCurrentNode = (IBinder.FIRST_CALL_TRANSACTION + 38);
    }

    /**
     * Every method declares RemoteException because a Proxy call can fail in transport; a stub
     * subclass's own implementation is called directly and need not throw it.
     */
    void open(List<NoahNewsNode> nodes, int startPlayPosition) throws RemoteException;

    void stop() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    /**
     * The flag goes over the wire as an int, 1 or 0.
     */
    void prev(boolean forcePrevious) throws RemoteException;

    void next() throws RemoteException;

    String getCurrentTitle() throws RemoteException;

    long getCurrentId() throws RemoteException;

    /**
     * Declared as ArrayList because the Proxy builds one with createTypedArrayList.
     */
    ArrayList<NoahNewsNode> getQueue() throws RemoteException;

    /**
     * The nodes cross as a typed list, followed by action as an int.
     */
    void enqueue(List<NoahNewsNode> nodes, int action) throws RemoteException;

    int removeQueueRange(int first, int last) throws RemoteException;

    long duration() throws RemoteException;

    int getQueuePosition() throws RemoteException;

    int getHistorySize() throws RemoteException;

    long position() throws RemoteException;

    /**
     * Both the argument and the result are 64-bit.
     */
    long seekTo(long position) throws RemoteException;

    void seekRelative(long delta) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /**
     * May return null; the flag in the reply preserves that across processes.
     */
    NoahNewsNode getNodeAt(int index) throws RemoteException;

    boolean isQueueAssigned() throws RemoteException;

    int getQueueSize() throws RemoteException;

    /**
     * May return null; writeIntArray and createIntArray keep null distinct from an empty array.
     */
    int[] getHistoryIds() throws RemoteException;

    int getHistoryAt(int index) throws RemoteException;

    void playAt(int position) throws RemoteException;

    long getTrackIdAt(int index) throws RemoteException;

    String getCurrentPic() throws RemoteException;

    void setRepeatMode(int repeatMode) throws RemoteException;

    int getRepeatMode() throws RemoteException;

    void notifyPlaylistChanged() throws RemoteException;

    void notifyRefresh() throws RemoteException;

    void moveQueueItem(int from, int to) throws RemoteException;

    String getAlbumTitle() throws RemoteException;

    String getArtistName() throws RemoteException;

    long getNextTrackId() throws RemoteException;

    long getPreviousTrackId() throws RemoteException;

    boolean isReadId(long id) throws RemoteException;

    int removeTrackById(long id) throws RemoteException;

    boolean removeTrackIfMatch(long id, int position) throws RemoteException;

    /**
     * Handles null the same way as getNodeAt.
     */
    NoahNewsNode getCurrentNode() throws RemoteException;
}
