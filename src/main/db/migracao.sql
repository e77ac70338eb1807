-- Built-in data of the main database (MainDatabase.db), shipped as the asset migracao.db.
-- Schema of AppDatabase_Impl at version 1: the first open runs AppDatabase's migration 1 -> 2,
-- which fills in the settings and the old app's songs and scores.
-- Pitches count semitones from F2 (C3 = 7, -2000 = rest); a duration code n lasts 1920 / 2^(n-1) ticks.
-- exercise_part: 1-3 = the three exercise lists, 4 = the sustain exercise (its score = best time in seconds).
PRAGMA user_version = 1;

CREATE TABLE IF NOT EXISTS `tbl_songs_novas` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `lyric` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `durations` TEXT NOT NULL DEFAULT '', `author` TEXT, `exercise_part` INTEGER NOT NULL DEFAULT 0, `standard_bpm` INTEGER NOT NULL DEFAULT 0, `number_repetition` INTEGER NOT NULL DEFAULT 0, `tone_variation_per_repetition` INTEGER NOT NULL DEFAULT 0, `time_beats` INTEGER NOT NULL DEFAULT 0, `time_beats_type` INTEGER NOT NULL DEFAULT 0, `time` INTEGER, `pontuacao` INTEGER);
CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_songs_novas_name` ON `tbl_songs_novas` (`name`);
CREATE TABLE IF NOT EXISTS `tbl_variavel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bpm` INTEGER NOT NULL DEFAULT 0, `tom` INTEGER NOT NULL DEFAULT 0, `metronome` REAL NOT NULL DEFAULT 1.0, `min_tom` INTEGER, `max_tom` INTEGER, `user_type` TEXT, `propaganda` INTEGER NOT NULL DEFAULT false);

INSERT INTO tbl_variavel (bpm, tom, metronome, propaganda) VALUES (0, 0, 1.0, 0);

INSERT INTO tbl_songs_novas (name, lyric, notes, durations, exercise_part, standard_bpm, number_repetition, tone_variation_per_repetition, time_beats, time_beats_type, pontuacao) VALUES
('Major Scale 1', '{{Ah},{Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah},{Ah}}', '{{7}{7,9,7}{7,9,11,9,7}{7,9,7}{7}}', '{{3}{3,3,3}{3,3,3,3,3}{3,3,3}{3}}', 1, 120, 0, 0, 4, 4, 0),
('Major Scale 2', '{{Ah},{Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah},{Ah}}', '{{7}{7,9,7}{7,9,11,9,7}{7,9,11,12,11,9,7}{7,9,11,12,14,12,11,9,7}{7,9,11,12,11,9,7}{7,9,11,9,7}{7,9,7}{7}}', '{{3}{3,3,3}{3,3,3,3,3}{3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3}{3,3,3,3,3}{3,3,3}{3}}', 1, 120, 0, 0, 4, 4, 0),
('Major Scale final', '{{Ah},{Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah,Ah,Ah},{Ah,Ah,Ah},{Ah}}', '{{7}{7,9,7}{7,9,11,9,7}{7,9,11,12,11,9,7}{7,9,11,12,14,12,11,9,7}{7,9,11,12,14,16,14,12,11,9,7}{7,9,11,12,14,16,18,16,14,12,11,9,7}{7,9,11,12,14,16,14,12,11,9,7}{7,9,11,12,14,12,11,9,7}{7,9,11,12,11,9,7}{7,9,11,9,7}{7,9,7}{7}}', '{{3}{3,3,3}{3,3,3,3,3}{3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3}{3,3,3,3,3}{3,3,3}{3}}', 1, 120, 0, 0, 4, 4, 0),
('Same Note', '{{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do}}', '{{7,7,7,7,7,7,7,7}{9,9,9,9,9,9,9,9}{11,11,11,11,11,11,11,11}{12,12,12,12,12,12,12,12}{14,14,14,14,14,14,14,14}{16,16,16,16,16,16,16,16}{18,18,18,18,18,18,18,18}{7,7,7,7,7,7,7,7}}', '{{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}}', 1, 120, 0, 0, 4, 4, 0),
('Same Note2', '{{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do},{Do,Re,Mi,Fa,Sol,La,Si,Do}}', '{{7,7,7,7,7,7,7,7}{8,8,8,8,8,8,8,8}{9,9,9,9,9,9,9,9}{10,10,10,10,10,10,10,10}{11,11,11,11,11,11,11,11}{12,12,12,12,12,12,12,12}{13,13,13,13,13,13,13,13}{14,14,14,14,14,14,14,14}{15,15,15,15,15,15,15,15}{16,16,16,16,16,16,16,16}{17,17,17,17,17,17,17,17}{18,18,18,18,18,18,18,18}{19,19,19,19,19,19,19,19}}', '{{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}{3,3,3,3,3,3,3,3}}', 1, 120, 0, 0, 4, 4, 0),
('Notes', '{{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah}}', '{{7}{9}{11}{12}{14}{16}{18}{19}}', '{{3}{3}{3}{3}{3}{3}{3}{3}}', 1, 120, 0, 0, 4, 4, 0),
('Semitones', '{{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah},{Ah}}', '{{7}{8}{9}{10}{11}{12}{13}{14}{15}{16}{17}{18}}', '{{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}}', 1, 120, 0, 0, 4, 4, 0),
('Random', '{{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm}}', '{{7}{7}{7}{7}{7}{7}{7}{7}{7}{7}{7}{7}{7}}', '{{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}{3}}', 1, 120, 0, 0, 4, 4, 0),
('Siren 1', '{{Uu,Uu,Uu,Uu}}', '{{7,14,7,7}}', '{{2,2,2,2}}', 1, 120, 0, 0, 4, 4, 0),
('Siren 2', '{{Uu,Uu,Uu,Uu}}', '{{7,19,7,7}}', '{{2,2,2,2}}', 1, 120, 0, 0, 4, 4, 0),
('Siren 3', '{{Uu,Uu,Uu,Uu}}', '{{7,26,7,7}}', '{{2,2,2,2}}', 1, 120, 0, 0, 4, 4, 0),
('Exercise01', '{{Ee,Ee,Eh,Oh},{Eh,Oh,Ee,Ee},{Ee,Ee,Oh,Eh},{Oh,Eh,Ee,Ee}}', '{{7,11,14,11}{7,11,14,11}{7,11,14,11}{7,11,14,11}}', '{{3,3,3,3}{3,3,3,3}{3,3,3,3}{3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise02', '{{go,goo,go,goo,goo,go,goo,go}}', '{{7,11,7,11,7,14,7,14}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise03', '{{Oo,Oo,Eh,Ee},{Ee,Ee,Eh,Ah},{Oo,Ah,Oo,Ah},{Eh,Eh,Ah,Ee}}', '{{7,9,14,11}{9,7,11,14}{11,14,7,9}{14,11,7,9}}', '{{3,3,3,3}{3,3,3,3}{3,3,3,3}{3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise04', '{{My,Nye,My,Nye,Nye,Nye,Nye,My,My,My}}', '{{7,11,14,19,19,19,19,14,11,7}}', '{{3,3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise05', '{{Fa,Fee,Fa,Fee,Fee,Fa,Fee,Fa}}', '{{7,16,7,16,16,7,16,7}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise06', '{{Ah,Eh,Ee,Oh,Oo,Ah}}', '{{7,9,11,11,9,7}}', '{{3,3,3,3,3,3}}', 2, 120, 7, 1, 4, 4, 0),
('Exercise07', '{{Ah,Eh,Ee,Oh,Oo,Ah}}', '{{18,20,22,22,20,18}}', '{{3,3,3,3,3,3}}', 2, 120, 8, -1, 4, 4, 0),
('Exercise08', '{{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah}}', '{{7,9,7,11,7,12,7,14,7,16,7,18,7,19}}', '{{3,3,3,3,3,3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise09', '{{Na,Na,Na,Na,Na},{Ne,Ne,Ne,Ne,Ne},{Nye,Nye,Nye,Nye,Nye},{No,No,No,No,No},{Nu,Nu,Nu,Nu,Nu},{Mo,Mo,Mo,Mo,Mo},{Mu,Mu,Mu,Mu,Mu}}', '{{7,10,14,10,7}{7,10,14,10,7}{7,10,14,10,7}{7,10,14,10,7}{7,10,14,10,7}{7,10,14,10,7}{7,10,14,10,7}}', '{{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise10', '{{Ih,Ah,Ee,Oh},{Eh,Oh,Ah,Eh,Ee},{Ah,Ih,Uh,Ah},{Oh,Ah,Ih,Ih}}', '{{7,9,10,14}{9,7,14,10,11}{10,14,9,7}{14,10,9,7}}', '{{3,3,3,3}{3,3,3,3,3}{3,3,3,3}{3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise11', '{{Pie,Pee,Pie,Pee,Poo,Po,Poo,Pa}}', '{{7,10,7,10,11,8,11,8}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise12', '{{Eh,Ah,Ee,Oo,Oh},{Ah,Eh,Oh,Eh,Ee},{Oo,Ee,Eh,Ah,Ee},{Ee,Oh,Eh,Ah,Eh}}', '{{7,9,14,10,10}{9,7,10,14,14}{10,14,7,9,9}{14,10,7,9,9}}', '{{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}{3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise13', '{{da,da,da,da,da}}', '{{7,19,10,16,13}}', '{{3,3,3,3,3}}', 2, 120, 3, 1, 4, 4, 0),
('Exercise14', '{{Pe,Pee,Pa,Po,Go,Tee,Ta,Boo}}', '{{7,13,7,13,13,7,13,7}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise15', '{{Ah,Ah,Ah,Ah,Ah,Ah}}', '{{7,9,10,10,9,7}}', '{{3,3,3,3,3,3}}', 2, 120, 6, 1, 4, 4, 0),
('Exercise16', '{{Ah,Ah,Ah,Ah,Ah,Ah}}', '{{19,21,22,22,21,19}}', '{{3,3,3,3,3,3}}', 2, 120, 6, -1, 4, 4, 0),
('Exercise17', '{{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah}}', '{{7,8,7,9,7,10,7,11,7,12,7,13,7,14,7,15,7,16,7,17,7,18,7,19}}', '{{3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise18', '{{Ah,Ah,Ah,Ah,Ah,Ah,Ah}}', '{{8,11,8,6,3,6,8}}', '{{3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise19', '{{Du,By,Du,By,Du,By,Do,Do,Da}}', '{{7,11,14,12,9,8,8,8,8}}', '{{3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise20', '{{No,No,No,Oh,Na,Na,No}}', '{{9,12,16,19,18,16,19}}', '{{3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise21', '{{Va,Vo,Voo,Va,Voo,Za,Za}}', '{{7,10,14,7,11,9,7}}', '{{3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise22', '{{Ca,Loo,Ee,Ca,Loo,Ee,Oo}}', '{{7,14,19,7,14,18,14}}', '{{3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise23', '{{Ma,Nye,Ma,Na,Ma,No,Ma,Nu}}', '{{7,12,7,17,7,21,17,7}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise24', '{{Oh,Ah,Ee,Oo,Oh,Ah,Ee,Oo}}', '{{7,10,14,12,12,16,10,7}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise25', '{{Nye,Nee,Na,PAUSA,Na,Nee,Nye,No,No,No}}', '{{14,10,7,-2000,7,14,7,14,17}}', '{{3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise26', '{{Poo,Pa,Pa,Py,Ta,Tie,Ah,Oh,Oo,Noo,Poo,Pa,Pa}}', '{{7,9,11,13,15,17,19,15,13,11,9,7}}', '{{3,3,3,3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise27', '{{Oh,Ah,Eh,Ee,Pausa,Oh,Ah,Eh,Oo}}', '{{7,14,9,11,-2000,9,14,11,7}}', '{{3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise28', '{{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah}}', '{{20,22,20,17,20,17,15,17,15,13,15,13,11,13,11,8}}', '{{3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise29', '{{Ih,Oo,Ih,Oo,Oh}}', '{{7,15,7,19,15}}', '{{3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise30', '{{Oo,Ah,Oh,Eh,Oo,Ah,Ih,Eh,PAUSA,Ah}}', '{{7,10,12,16,10,12,10,12,-2000,9}}', '{{3,3,3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise31', '{{Ah,Ah,Ah,Ah,Oh,Oh,Oh,Oh}}', '{{6,7,6,7,17,18,17,18}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Exercise32', '{{Ah,Ah,Ah,Ah,Oh,Oh,Oh,Oh}}', '{{20,21,20,21,9,10,9,10}}', '{{3,3,3,3,3,3,3,3}}', 2, 120, 0, 0, 4, 4, 0),
('Song 1', '{{Twin,kle,twin,kle,lit,tle,star,how,I,won,der,what,you,are}}', '{{7,7,14,14,16,16,14,12,12,11,11,9,9,7}}', '{{480,480,480,480,480,480,960,480,480,480,480,480,480,960}}', 3, 120, 0, 0, 4, 4, 0),
('Song 2', '{{Ma,ry,had,a,lit,tle,lamb,lit,tle,lamb,lit,tle,lamb}}', '{{11,9,7,9,11,11,11,9,9,9,11,14,14}}', '{{480,480,480,480,480,480,960,480,480,960,480,480,960}}', 3, 120, 0, 0, 4, 4, 0),
('Song 3', '{{Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah,Ah}}', '{{11,11,12,14,14,12,11,9,7,7,9,11,11,9,9}}', '{{480,480,480,480,480,480,480,480,480,480,480,480,720,240,960}}', 3, 120, 0, 0, 4, 4, 0),
('Support', '', '', '', 4, 120, 0, 0, 4, 4, 0);
