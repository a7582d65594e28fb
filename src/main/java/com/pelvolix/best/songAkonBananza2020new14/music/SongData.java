/*
 * Holds one track's cover resource id, title, artist, duration and track number, filled by the
 * full constructor. The no-argument constructor leaves the strings null and the numbers at zero.
 */
package com.pelvolix.best.songAkonBananza2020new14.music;

public class SongData {
    public static class Song {
        private int coverResId;
        private String title;
        private String artist;
        /**
         * PlayerService.getDurationSeconds reads this value as minutes.
         */
        private long duration;
        public int trackNumber;

        /**
         * Starts false, and together with the public trackNumber it is the only state that can
         * change after construction.
         */
        private boolean playing;

        public Song() {
        }

        public Song(int trackNumber, int coverResId, String title, String artist, long duration) {
            this.coverResId = coverResId;
            this.title = title;
            this.artist = artist;
            this.duration = duration;
            this.trackNumber = trackNumber;
        }

        public void setPlaying(boolean isPlaying) {
            this.playing = isPlaying;
        }
        public boolean isPlaying() {
            return playing;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public long getDuration() {
            return duration;
        }



    }
}
