/*
 * Binds a list of Song objects to RecyclerView rows, each showing a button, a score icon and an
 * elapsed-time label. onCreateViewHolder inflates layout_exercise_item, and ExerciseViewHolder
 * caches the row's child views. onBindViewHolder casts the holder and hands it to bindItem.
 * bindItem picks the button text from a localized string resource by song name, hides some rows
 * for certain device languages, picks the icon from the song score and writes how long ago the
 * song's time stamp was. A tap on a row's button passes that row's Song to the function given to
 * the constructor.
 */
package app.exercise;

import app.song.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * must cast it; the cast holds because RecyclerView only binds holders this adapter's
 * onCreateViewHolder made.
 */
public final class ExerciseAdapter extends RecyclerView.Adapter {
    /**
     * Used only to look up string resources during binding; inflation uses the parent's context
     * instead.
     */
    private final Context context;
    /**
     * Called with the tapped row's Song; its Unit result is ignored.
     */
    private final Function1<Song, Unit> clickListener;
    /**
     * Held by reference, not copied, so the row count and each bound item follow whatever this
     * list holds when RecyclerView asks.
     */
    private final List<Song> exercises;

    public ExerciseAdapter(
            Context context,
            Function1<Song, Unit> goPreExercicio,
            List<Song> exercises) {
        super();
        this.context = context;
        this.clickListener = goPreExercicio;
        this.exercises = exercises;
    }

    /**
     * Static bridge for the button lambda in bindItem; the Song is the one captured when the row
     * was last bound, so a recycled row reports its current item.
     */
    private static final void onItemClick(ExerciseAdapter adapter,
                                          Song song,
                                          View view) {
        adapter.clickListener.invoke(song);
    }

    @Override
    public int getItemCount() {
        // Rows that bindItem hides still count here, since hiding changes only their visibility
        // and not the list.
        return this.exercises.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ExerciseViewHolder) holder, position);
    }

    /**
     * Fills one row. Order matters because the time branch can return early, so the visibility
     * reset, the text, the click listener and the icon must all be set before it.
     */
    public void bindItem(ExerciseViewHolder holder, int position) {
        Song song = this.exercises.get(position);
        // a recycled row may have been hidden for the song it showed before
        holder.getRootView().setVisibility(View.VISIBLE);
        // Matches the exact song name, case and spaces included. A name with no case here sets no
        // text, so the button keeps whatever an earlier bind put on this recycled view.
        switch (song.getSongName()) {
            // Each case only swaps the string resource; the text comes from the current resources,
            // so it follows the device language.
            case "Exercise31": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_31));
                break;
            }
            case "Exercise32": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_32));
                break;
            }
            case "Siren 3": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_siren_3));
                break;
            }
            case "Siren 2": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_siren_2));
                break;
            }
            case "Siren 1": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_siren_1));
                break;
            }
            case "Exercise30": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_30));
                break;
            }
            case "Exercise29": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_29));
                break;
            }
            case "Exercise28": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_28));
                break;
            }
            case "Exercise27": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_27));
                break;
            }
            case "Exercise26": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_26));
                break;
            }
            case "Exercise25": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_25));
                break;
            }
            case "Exercise24": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_24));
                break;
            }
            case "Exercise23": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_23));
                break;
            }
            case "Exercise22": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_22));
                break;
            }
            case "Exercise21": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_21));
                break;
            }
            case "Exercise20": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_20));
                break;
            }
            case "Exercise19": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_19));
                break;
            }
            case "Exercise18": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_18));
                break;
            }
            case "Exercise17": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_17));
                break;
            }
            case "Exercise16": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_16));
                break;
            }
            case "Exercise15": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_15));
                break;
            }
            case "Exercise14": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_14));
                break;
            }
            case "Exercise13": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_13));
                break;
            }
            case "Exercise12": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_12));
                break;
            }
            case "Exercise11": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_11));
                break;
            }
            case "Exercise10": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_10));
                break;
            }
            case "Exercise09": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_09));
                break;
            }
            case "Exercise08": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_08));
                break;
            }
            case "Exercise07": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_07));
                break;
            }
            case "Exercise06": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_06));
                break;
            }
            case "Exercise05": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_05));
                break;
            }
            case "Exercise04": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_04));
                break;
            }
            case "Exercise03": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_03));
                break;
            }
            case "Exercise02": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_02));
                break;
            }
            case "Exercise01": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_01));
                break;
            }
            case "Song 3": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_song3Title));
                // Locale.getDefault().getLanguage() gives a lowercase language code; for ru, it or
                // fr this row is set GONE but still counted by getItemCount. Example: with a
                // French default locale Song 3 is hidden while Song 2 and Song 1 stay visible.
                if (Locale.getDefault()
                        .getLanguage().equals("ru")) {
                    holder.getRootView().setVisibility(View.GONE);
                } else if (Locale.getDefault()
                        .getLanguage().equals("it")) {
                    holder.getRootView().setVisibility(View.GONE);
                } else if (Locale.getDefault()
                        .getLanguage().equals("fr")) {
                    holder.getRootView().setVisibility(View.GONE);
                }
                break;
            }
            case "Song 2": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_song2Title));
                // Hidden for ru and it, one language fewer than Song 3.
                if (Locale.getDefault()
                        .getLanguage().equals("ru")) {
                    holder.getRootView().setVisibility(View.GONE);
                } else if (Locale.getDefault()
                        .getLanguage().equals("it")) {
                    holder.getRootView().setVisibility(View.GONE);
                }
                break;
            }
            case "Song 1": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_song1Title));
                // Hidden only for ru, so a Russian locale hides all three songs.
                if (Locale.getDefault()
                        .getLanguage().equals("ru")) {
                    holder.getRootView().setVisibility(View.GONE);
                }
                break;
            }
            case "Semitones": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_semitones));
                break;
            }
            case "Notes": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_notes));
                break;
            }
            case "Random": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_random));
                break;
            }
            case "Same Note2": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_same_note2));
                break;
            }
            case "Same Note": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_same_note));
                break;
            }
            case "Major Scale 2": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_major2));
                break;
            }
            case "Major Scale 1": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_major1));
                break;
            }
            case "Major Scale final": {
                holder.getButton()
                        .setText(this.context.getResources().
                                getString(R.string.txt_exercise_major_final));
                break;
            }
        }
        // Replaced on every bind so a recycled button never keeps the listener, and with it the
        // Song, of the item it showed before.
        holder.getButton()
                .setOnClickListener(v ->
                        onItemClick(this, song, v));
        // A null score fails every range test and gets lmge, as does any score below 0 or from 90
        // up.
        Integer score = song.getSongScore();
        // RangesKt.until builds a half-open range, so 0 until 30 covers 0 to 29 and a score of
        // exactly 30 goes to the next branch. Example: a score of 45 fails this test and matches
        // 30 until 50, giving the half-star icon.
        if (score != null && RangesKt.until(0, 30).contains(score)) {
            holder.getIcon().setImageResource(R.drawable.baseline_star_border_24);
        } else if (score != null && RangesKt.until(30, 50).contains(score)) {
            holder.getIcon().setImageResource(R.drawable.baseline_star_half_24);
        } else if (score != null && RangesKt.until(50, 60).contains(score)) {
            holder.getIcon().setImageResource(R.drawable.lmgb);
        } else if (score != null && RangesKt.until(60, 70).contains(score)) {
            holder.getIcon().setImageResource(R.drawable.lmgc);
        } else if (score != null && RangesKt.until(70, 90).contains(score)) {
            holder.getIcon().setImageResource(R.drawable.lmgd);
        } else {
            holder.getIcon().setImageResource(R.drawable.lmge);
        }
        // Cleared first so a recycled row shows no earlier label when the time is null, not
        // positive or too old.
        holder.getTimeText().setText("");
        Number time = song.getTime();
        if (time != null) {
            long timeValue = time.longValue();
            // A zero or negative stamp counts as no time; returning here skips nothing else
            // because the rest of the row is already set.
            if (timeValue <= 0L) {
                return;
            }
            // Milliseconds since the stamp, so the stamp is read as epoch milliseconds on the same
            // clock as System.currentTimeMillis().
            long timeSpentMs = System.currentTimeMillis() - timeValue;
            // Integer division truncates: 12,000,000 ms (3 h 20 min) gives 3 hours.
            long hours = timeSpentMs / (1000L * 60 * 60);
            String prefix;
            // Under a day the label is the hour count followed by the hh_hour string, so 3 h 20
            // min shows "3" and that string.
            if (hours < 24) {
                // For a stamp in the past hours is 0 to 23 here, so its decimal form has one or
                // two characters and either substring keeps the whole number.
                if (String.valueOf(hours).length() < 2) {
                    prefix = String.valueOf(hours).substring(0, 1);
                } else {
                    prefix = String.valueOf(hours).substring(0, 2);
                }
                holder.getTimeText().setText(prefix + this.context.getResources().getString(R.string.hh_hour) );
            } else {
                // Whole days by integer division: 50 hours gives 2, shown as "2" followed by the
                // hh_day string.
                long days = hours / 24;
                // From 99 days up no label is shown; below that the count has at most two digits,
                // so the substring keeps it whole.
                if (days < 99) {
                    if (String.valueOf(days).length() < 2) {
                        prefix = String.valueOf(days).substring(0, 1);
                    } else {
                        prefix = String.valueOf(days).substring(0, 2);
                    }
                    holder.getTimeText().setText(prefix + this.context.getResources().getString(R.string.hh_day) );
                } else {
                    holder.getTimeText().setText("");
                }
            }
        }
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own layout parameters apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_exercise_item, parent, false);
        Objects.requireNonNull(itemView);
        return new ExerciseViewHolder(itemView);
    }

    /**
     * Looks up the row's icon, time label and button once per inflated view, so each bind reuses
     * them without searching the hierarchy.
     */
    public static final class ExerciseViewHolder
            extends RecyclerView.ViewHolder {
        /**
         * The whole row; bindItem shows or hides it through its visibility.
         */
        private final View rootView;
        private final ImageView icon;
        private final TextView timeText;
        private final Button button;

        public ExerciseViewHolder(View view) {
            super(view);
            this.rootView = view;
            // These ids must exist in layout_exercise_item; findViewById returns null for a
            // missing one, and bindItem would then fail when it uses that field.
            this.icon = view.findViewById(R.id.iv_score);
            this.timeText = view.findViewById(R.id.tv_time);
            this.button = view.findViewById(R.id.btn_exercise_item);
        }

        public final Button getButton() {
            return this.button;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getTimeText() {
            return this.timeText;
        }

        public final View getRootView() {
            return this.rootView;
        }
    }
}
