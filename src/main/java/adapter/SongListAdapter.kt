package adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ExerciseAdapter
import app.song.Song
import com.allelia.dranomex.R

/**
 * The user's own songs, one row (layout_exercise_item) a song: its name and its score's stars;
 * a click chooses the song; a long press asks to confirm, then deletes it.
 */
class SongListAdapter(
    private val onClick: (Song) -> Unit,
    private val onPrepare: (String) -> Unit,
    private val songs: List<Song>,
    private val context: Context,
    private val onDelete: (String) -> Unit,
) : RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder>() {

    override fun getItemCount(): Int = songs.size

    /**
     * Rows reuse the exercise list's holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ExerciseAdapter.ExerciseViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_exercise_item, parent, false)
    )

    override fun onBindViewHolder(holder: ExerciseAdapter.ExerciseViewHolder, position: Int) {
        val song = songs[position]
        holder.button.text = song.songName
        // Listeners are set on every bind because holders are recycled across songs.
        holder.button.setOnClickListener { onClick(song) }
        holder.button.setOnLongClickListener {
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.delete_song, song.songName))
                .setPositiveButton(R.string.yes) { _, _ -> onDelete(song.songName) }
                .setNegativeButton(R.string.no, null)
                .show()
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // Same score bands and star images as the exercise list
        val score = song.songScore ?: 0
        // A song with no score counts as 0. The bands are below 30, 30–49, 50–59, 60–69, 70–89 and
        // 90 up; e.g. 55 takes the third image.
        holder.icon.setImageResource(
            when {
                score < 30 -> R.drawable.baseline_star_border_24
                score < 50 -> R.drawable.baseline_star_half_24
                score < 60 -> R.drawable.lmgb
                score < 70 -> R.drawable.lmgc
                score < 90 -> R.drawable.lmgd
                else -> R.drawable.lmge
            }
        )
    }
}
