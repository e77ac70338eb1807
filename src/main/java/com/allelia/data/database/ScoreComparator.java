/*
 * Orders SongScore objects by ascending idExercicio, so the migration hands out scores in
 * exercise-id order.
 */
package com.allelia.data.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScoreComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      return ComparisonsKt.compareValues(((AppDatabase.SongScore)o1).getIdExercicio(), ((AppDatabase.SongScore)o2).getIdExercicio());
   }
}
