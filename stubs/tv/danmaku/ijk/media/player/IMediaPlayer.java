// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player, not served here): the info codes
// the app compares against, with ijkplayer's values.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
}
