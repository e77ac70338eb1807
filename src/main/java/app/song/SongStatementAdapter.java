package app.song;

import s0.e_2;

public final class SongStatementAdapter extends e_2 {
    SongStatementAdapter() {
    }
}
