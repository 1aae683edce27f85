/*
 * Stores and reads a catalog of series, seasons and episodes in three SQLite tables through Room.
 * Series rows are written from MovieDetails objects and read back as SeriesDto objects. Each write
 * method runs its statement inside a transaction, so a batch either commits whole or rolls back.
 * Each read binds its arguments into a pooled query and maps cursor rows column by column into
 * objects, turning stored text back into dates and lists. Single-row lookups return null when
 * nothing matches, and list lookups return an empty list.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.fenlebex.CommaListUtils;
import tv.fenlebex.DateUtils;
import tv.fenlebex.EpisodeEntity;
import tv.fenlebex.IntListConverter;
import tv.fenlebex.MovieDetails;
import tv.fenlebex.SeasonEntity;
import tv.fenlebex.api.data.dto.SeriesDto;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO implementation for the series, season and episode tables.
 */
public final class CatalogDaoImpl implements SeriesDao {
  /**
   * The Room database that every statement and query here runs against; the insertion adapters and
   * shared statements are tied to it when the constructor runs.
   */
  private final RoomDatabase __db;

  /**
   * Inserts MovieDetails objects into the series table; insertSeries is its only user.
   */
  private final EntityInsertionAdapter<MovieDetails> __insertionAdapterOfSeriesDto;

  /**
   * Inserts season rows; only insertSeasons uses it.
   */
  private final EntityInsertionAdapter<SeasonEntity> __insertionAdapterOfSeasonEntity;

  /**
   * Inserts episode rows; only insertEpisodes uses it.
   */
  private final EntityInsertionAdapter<EpisodeEntity> __insertionAdapterOfEpisodeEntity;

  /**
   * DELETE for the whole series table, reused across deleteSeries calls through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSeries;

  /**
   * Parameterised DELETE for one season, rebound on each deleteSeason call before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSeason;

  /**
   * Builds every write statement up front from the given database; each object supplies its SQL
   * through createQuery, and Room compiles that text when the statement is acquired.
   */
  public CatalogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesDto = new EntityInsertionAdapter<MovieDetails>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 24 placeholders must line up one to one with the positions bind
        // uses; for example, imdbRating is the 20th column, so bind writes it at index 20. OR
        // REPLACE means a row that conflicts on a key deletes the stored row and inserts this one.
        return "INSERT OR REPLACE INTO `series` (`id`,`originId`,`name`,`originalName`,`shortDescription`,`description`,`background`,`poster`,`ageRating`,`year`,`releaseDate`,`director`,`genres`,`actors`,`writer`,`producer`,`languages`,`awards`,`countries`,`imdbRating`,`imdbId`,`imdbVotes`,`metascore`,`rottenTomatoesMeter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MovieDetails value) {
        // Each nullable property is checked before binding because the typed bind calls do not
        // accept null, and a null property stores SQL NULL instead. The same pattern repeats for
        // all 24 positions.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOriginId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getOriginalName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalName());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortDescription());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackground());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoster());
        }
        if (value.getAgeRating() == null) {
          stmt.bindNull(9);
        } else {
          // The null check above shows getAgeRating returns a boxed number, so bindLong unboxes
          // and widens it; without the check a missing rating would throw during unboxing.
          stmt.bindLong(9, value.getAgeRating());
        }
        if (value.getYear() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getYear());
        }
        // The release date is first turned into text by DateUtils.formatDate, and the null test is
        // made on that text rather than on the date. Whatever that helper returns for a missing
        // date therefore decides between NULL and a stored string.
        final String _tmp = DateUtils.formatDate(value.getReleaseDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getDirector() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDirector());
        }
        // Genres, languages and countries are lists stored as one text column each. They are
        // joined here by CommaListUtils.toCommaSeparated and split again by fromCommaSeparated
        // when a series is read, so the two helpers must stay inverse for a list to survive the
        // round trip.
        final String _tmp_1 = CommaListUtils.toCommaSeparated(value.getGenres());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (value.getActors() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActors());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWriter());
        }
        if (value.getProducer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProducer());
        }
        final String _tmp_2 = CommaListUtils.toCommaSeparated(value.getLanguages());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (value.getAwards() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAwards());
        }
        final String _tmp_3 = CommaListUtils.toCommaSeparated(value.getCountries());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(20);
        } else {
          // Ratings and scores are bound as REAL through bindDouble and read back with getDouble.
          // imdbVotes at position 22 stays a string on both sides.
          stmt.bindDouble(20, value.getImdbRating());
        }
        if (value.getImdbId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImdbId());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(22);
        } else {
          // Votes are stored as text, not as a number, so they sort and compare as strings in SQL.
          stmt.bindString(22, value.getImdbVotes());
        }
        if (value.getMetascore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getMetascore());
        }
        if (value.getRottenTomatoesMeter() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getRottenTomatoesMeter());
        }
      }
    };
    // Writes SeasonEntity rows with the same null-to-NULL binding and the same date and list
    // conversions as the series adapter, over eight columns.
    this.__insertionAdapterOfSeasonEntity = new EntityInsertionAdapter<SeasonEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `season` (`id`,`seriesId`,`name`,`seasonNumber`,`year`,`releaseDate`,`genres`,`countries`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SeasonEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeriesId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // seasonNumber is stored as an integer; getSeasonsForSeriesId orders its results by this
        // column.
        if (value.getSeasonNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSeasonNumber());
        }
        if (value.getYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getYear());
        }
        // Same DateUtils.formatDate conversion as for series; getSeason and getSeasonsForSeriesId
        // reverse it with parseDate.
        final String _tmp = DateUtils.formatDate(value.getReleaseDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = CommaListUtils.toCommaSeparated(value.getGenres());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = CommaListUtils.toCommaSeparated(value.getCountries());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    // Writes EpisodeEntity rows; its two list properties use different converters, which the
    // episode reads must mirror.
    this.__insertionAdapterOfEpisodeEntity = new EntityInsertionAdapter<EpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `episode` (`id`,`seriesId`,`seasonId`,`episodeNumber`,`contentMediaIdList`,`tvProgramIdList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EpisodeEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeriesId());
        }
        if (value.getSeasonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeasonId());
        }
        if (value.getEpisodeNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEpisodeNumber());
        }
        // Media ids go through the same comma joiner as genres, while program ids, being integers,
        // use IntListConverter.joinIntList; reads pair these with fromCommaSeparated and
        // parseIntList respectively.
        final String _tmp = CommaListUtils.toCommaSeparated(value.getContentMediaIdList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = IntListConverter.joinIntList(value.getTvProgramIdList());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no arguments, so every series row is removed, and the statement can
        // be reused without rebinding.
        final String _query = "DELETE FROM series";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSeason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both placeholders match: position 1 takes the season id and
        // position 2 the series id, the order deleteSeason binds them in.
        final String _query = "DELETE FROM season WHERE id = ? AND seriesId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. If any row fails, endTransaction runs without
   * setTransactionSuccessful, and every row already inserted from this list is rolled back. An
   * empty list commits a transaction with no rows. A row whose key already exists replaces the
   * stored row.
   */
  @Override
  public void insertSeries(final List<MovieDetails> seriesDto) {
    // Throws if the current thread is inside a Room suspending transaction, where this blocking
    // call is not allowed; each method here makes this check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesDto.insert(seriesDto);
      // Marked successful only after insert returns, so an exception thrown mid-list skips this
      // line and the batch is discarded.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when marked successful and otherwise rolls back; being in finally, it runs on both
      // paths, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction pattern as insertSeries, for season rows; with REPLACE, a season whose
   * key already exists is deleted and written fresh, keeping nothing of its old row.
   */
  @Override
  public void insertSeasons(final List<SeasonEntity> seasons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeasonEntity.insert(seasons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction pattern for episode rows, so a failing episode rolls back the rest of
   * its batch.
   */
  @Override
  public void insertEpisodes(final List<EpisodeEntity> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeEntity.insert(episodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSeries() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally after
    // the transaction ends, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeries.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; deleting from an empty table succeeds with zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSeries.release(_stmt);
    }
  }

  /**
   * Deletes a season only when both its id and its seriesId match, so a season id stored under
   * another series is left alone. A null argument binds SQL NULL, and because NULL = NULL is not
   * true in SQL, a null seasonId or seriesId deletes nothing.
   */
  @Override
  public void deleteSeason(final String seasonId, final String seriesId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeason.acquire();
    int _argIndex = 1;
    if (seasonId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seasonId);
    }
    _argIndex = 2;
    if (seriesId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seriesId);
    }
    // Arguments are bound before the transaction opens; only the execution itself sits inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement can be reused by the next deleteSeason
      // call, whatever the outcome.
      __preparedStmtOfDeleteSeason.release(_stmt);
    }
  }

  /**
   * Maps at most the first row whose id matches. With no match, moveToFirst is false and null is
   * returned; a null episodeId also returns null, since id = NULL matches no row.
   */
  @Override
  public EpisodeEntity getEpisodeById(final String episodeId) {
    final String _sql = "SELECT * FROM episode WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a query object from Room's shared pool, sized here for one
    // argument; the release in finally returns it on both the normal and the exception path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil.query not to copy the cursor into memory, and null means no
    // cancellation signal, so the cursor stays open on the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when a column is missing, so a renamed column fails here
      // rather than producing wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfContentMediaIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMediaIdList");
      final int _cursorIndexOfTvProgramIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgramIdList");
      final EpisodeEntity _result;
      // moveToFirst is false on an empty cursor, which is what routes a missing episode to the
      // null result.
      if(_cursor.moveToFirst()) {
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfId);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpSeasonId;
        _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
        final Integer _tmpEpisodeNumber;
        // isNull is tested first because Cursor.getInt returns 0 for a NULL column; without the
        // test, a missing episode number would read back as episode 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
          _tmpEpisodeNumber = null;
        } else {
          _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        }
        final List<String> _tmpContentMediaIdList;
        // getString returns null for a NULL column, and that null goes straight to
        // CommaListUtils.fromCommaSeparated, so the list returned for a missing value is whatever
        // that helper yields.
        _tmpContentMediaIdList = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfContentMediaIdList));
        final List<Integer> _tmpTvProgramIdList;
        // Program ids are parsed by IntListConverter.parseIntList, the counterpart of the
        // joinIntList call in the episode insert adapter.
        _tmpTvProgramIdList = IntListConverter.parseIntList(_cursor.getString(_cursorIndexOfTvProgramIdList));
        _result = new EpisodeEntity(_tmpEpisodeId,_tmpSeriesId,_tmpSeasonId,_tmpEpisodeNumber,_tmpContentMediaIdList,_tmpTvProgramIdList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a season by the same id and seriesId pair that deleteSeason uses, returning null when
   * no row matches both or when either argument is null.
   */
  @Override
  public SeasonEntity getSeason(final String seasonId, final String seriesId) {
    final String _sql = "SELECT * FROM season WHERE id = ? AND seriesId = ?";
    // Two is the placeholder count. The binds at positions 1 and 2 below must stay in step with
    // the id = ? AND seriesId = ? order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (seasonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seasonId);
    }
    _argIndex = 2;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final SeasonEntity _result;
      // Only the first matching row is mapped, and any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpIdentifier;
        _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpSeasonNumber;
        if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
          _tmpSeasonNumber = null;
        } else {
          _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        }
        final Integer _tmpYear;
        // Year gets the same isNull guard as the season number, so an unknown year stays null
        // instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        final Date _tmpReleaseDate;
        // DateUtils.parseDate turns the stored text back into a Date, reversing the formatDate
        // call in the season insert adapter.
        _tmpReleaseDate = DateUtils.parseDate(_cursor.getString(_cursorIndexOfReleaseDate));
        final List<String> _tmpGenres;
        _tmpGenres = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfGenres));
        final List<String> _tmpCountries;
        _tmpCountries = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfCountries));
        _result = new SeasonEntity(_tmpIdentifier,_tmpSeriesId,_tmpName,_tmpSeasonNumber,_tmpYear,_tmpReleaseDate,_tmpGenres,_tmpCountries);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all seasons of one series sorted by seasonNumber ascending. SQLite places NULL before
   * numbers in ascending order, so seasons numbered 2, NULL and 1 come back as NULL, 1, 2. An
   * unknown or null seriesId yields an empty list, not null.
   */
  @Override
  public List<SeasonEntity> getSeasonsForSeriesId(final String seriesId) {
    final String _sql = "SELECT * FROM season WHERE seriesId = ? ORDER BY seasonNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      // The list is pre-sized to the cursor's row count, so adding each mapped row does not force
      // it to grow.
      final List<SeasonEntity> _result = new ArrayList<SeasonEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in ORDER BY
      // order; on an empty cursor the loop body never runs.
      while(_cursor.moveToNext()) {
        final SeasonEntity _item;
        final String _tmpIdentifier;
        _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpSeasonNumber;
        if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
          _tmpSeasonNumber = null;
        } else {
          _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        }
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        final Date _tmpReleaseDate;
        _tmpReleaseDate = DateUtils.parseDate(_cursor.getString(_cursorIndexOfReleaseDate));
        final List<String> _tmpGenres;
        _tmpGenres = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfGenres));
        final List<String> _tmpCountries;
        _tmpCountries = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfCountries));
        _item = new SeasonEntity(_tmpIdentifier,_tmpSeriesId,_tmpName,_tmpSeasonNumber,_tmpYear,_tmpReleaseDate,_tmpGenres,_tmpCountries);
        // Rows are appended in cursor order, which keeps the seasonNumber ordering from the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every episode whose seasonId matches. There is no ORDER BY, so the order is whatever
   * SQLite returns, and a caller that needs episode order must sort by episodeNumber itself.
   * Unlike getSeason, the series id plays no part in the filter.
   */
  @Override
  public List<EpisodeEntity> getEpisodesForSeason(final String seasonId) {
    final String _sql = "SELECT * FROM episode WHERE seasonId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seasonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seasonId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfContentMediaIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMediaIdList");
      final int _cursorIndexOfTvProgramIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgramIdList");
      // Pre-sized to the row count; an unmatched or null seasonId leaves the cursor empty, and an
      // empty list is returned.
      final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeEntity _item;
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfId);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpSeasonId;
        _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
        final Integer _tmpEpisodeNumber;
        if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
          _tmpEpisodeNumber = null;
        } else {
          _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        }
        final List<String> _tmpContentMediaIdList;
        _tmpContentMediaIdList = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfContentMediaIdList));
        final List<Integer> _tmpTvProgramIdList;
        // Each row gets its own parsed lists, built from that row's stored text.
        _tmpTvProgramIdList = IntListConverter.parseIntList(_cursor.getString(_cursorIndexOfTvProgramIdList));
        _item = new EpisodeEntity(_tmpEpisodeId,_tmpSeriesId,_tmpSeasonId,_tmpEpisodeNumber,_tmpContentMediaIdList,_tmpTvProgramIdList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one series row into a SeriesDto built from 24 constructor arguments in column order. The
   * insert side writes this same table from MovieDetails, so the fields of both classes must map
   * to the same 24 columns. It returns null when no row matches or uid is null.
   */
  @Override
  public SeriesDto getSeriesById(final String uid) {
    final String _sql = "SELECT * FROM series WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 24 column positions are resolved before the first row is read, and a missing column
      // throws at this point.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
      final int _cursorIndexOfProducer = CursorUtil.getColumnIndexOrThrow(_cursor, "producer");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
      final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbRating");
      final int _cursorIndexOfImdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbId");
      final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbVotes");
      final int _cursorIndexOfMetascore = CursorUtil.getColumnIndexOrThrow(_cursor, "metascore");
      final int _cursorIndexOfRottenTomatoesMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "rottenTomatoesMeter");
      final SeriesDto _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOriginId;
        _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOriginalName;
        _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
        final String _tmpShortDescription;
        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final Integer _tmpAgeRating;
        // ageRating and year get isNull guards because getInt would turn NULL into 0.
        if (_cursor.isNull(_cursorIndexOfAgeRating)) {
          _tmpAgeRating = null;
        } else {
          _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
        }
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        final Date _tmpReleaseDate;
        _tmpReleaseDate = DateUtils.parseDate(_cursor.getString(_cursorIndexOfReleaseDate));
        final String _tmpDirector;
        _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        final List<String> _tmpGenres;
        _tmpGenres = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfGenres));
        final String _tmpActors;
        _tmpActors = _cursor.getString(_cursorIndexOfActors);
        final String _tmpWriter;
        _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
        final String _tmpProducer;
        _tmpProducer = _cursor.getString(_cursorIndexOfProducer);
        final List<String> _tmpLanguages;
        _tmpLanguages = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfLanguages));
        final String _tmpAwards;
        _tmpAwards = _cursor.getString(_cursorIndexOfAwards);
        final List<String> _tmpCountries;
        _tmpCountries = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfCountries));
        final Double _tmpImdbRating;
        // The three rating columns are read as Double with isNull checked first, because getDouble
        // returns 0.0 for NULL; otherwise a series without a metascore would read as a score of 0.
        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
          _tmpImdbRating = null;
        } else {
          _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating);
        }
        final String _tmpImdbId;
        _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
        final String _tmpImdbVotes;
        // Votes come back exactly as the string that was stored, with no numeric parsing.
        _tmpImdbVotes = _cursor.getString(_cursorIndexOfImdbVotes);
        final Double _tmpMetascore;
        if (_cursor.isNull(_cursorIndexOfMetascore)) {
          _tmpMetascore = null;
        } else {
          _tmpMetascore = _cursor.getDouble(_cursorIndexOfMetascore);
        }
        final Double _tmpRottenTomatoesMeter;
        if (_cursor.isNull(_cursorIndexOfRottenTomatoesMeter)) {
          _tmpRottenTomatoesMeter = null;
        } else {
          _tmpRottenTomatoesMeter = _cursor.getDouble(_cursorIndexOfRottenTomatoesMeter);
        }
        // Arguments follow the table's column order, the same order the insert adapter binds in.
        // Swapping two adjacent String arguments, such as writer and producer, would still compile
        // but would silently mix the fields.
        _result = new SeriesDto(_tmpId,_tmpOriginId,_tmpName,_tmpOriginalName,_tmpShortDescription,_tmpDescription,_tmpBackground,_tmpPoster,_tmpAgeRating,_tmpYear,_tmpReleaseDate,_tmpDirector,_tmpGenres,_tmpActors,_tmpWriter,_tmpProducer,_tmpLanguages,_tmpAwards,_tmpCountries,_tmpImdbRating,_tmpImdbId,_tmpImdbVotes,_tmpMetascore,_tmpRottenTomatoesMeter);
      } else {
        // Reached when no row matches the id, including when uid is null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every series row with no filter and no ORDER BY, so rows come back in whatever order
   * SQLite returns; an empty table gives an empty list.
   */
  @Override
  public List<SeriesDto> getSeriesList() {
    final String _sql = "SELECT * FROM series";
    // Zero arguments, so the query runs without any binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
      final int _cursorIndexOfProducer = CursorUtil.getColumnIndexOrThrow(_cursor, "producer");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
      final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbRating");
      final int _cursorIndexOfImdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbId");
      final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbVotes");
      final int _cursorIndexOfMetascore = CursorUtil.getColumnIndexOrThrow(_cursor, "metascore");
      final int _cursorIndexOfRottenTomatoesMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "rottenTomatoesMeter");
      final List<SeriesDto> _result = new ArrayList<SeriesDto>(_cursor.getCount());
      // Each iteration maps one row with the same column handling as getSeriesById, including the
      // isNull guards on the numeric columns.
      while(_cursor.moveToNext()) {
        final SeriesDto _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOriginId;
        _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOriginalName;
        _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
        final String _tmpShortDescription;
        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final Integer _tmpAgeRating;
        if (_cursor.isNull(_cursorIndexOfAgeRating)) {
          _tmpAgeRating = null;
        } else {
          _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
        }
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        final Date _tmpReleaseDate;
        _tmpReleaseDate = DateUtils.parseDate(_cursor.getString(_cursorIndexOfReleaseDate));
        final String _tmpDirector;
        _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        final List<String> _tmpGenres;
        _tmpGenres = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfGenres));
        final String _tmpActors;
        _tmpActors = _cursor.getString(_cursorIndexOfActors);
        final String _tmpWriter;
        _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
        final String _tmpProducer;
        _tmpProducer = _cursor.getString(_cursorIndexOfProducer);
        final List<String> _tmpLanguages;
        _tmpLanguages = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfLanguages));
        final String _tmpAwards;
        _tmpAwards = _cursor.getString(_cursorIndexOfAwards);
        final List<String> _tmpCountries;
        _tmpCountries = CommaListUtils.fromCommaSeparated(_cursor.getString(_cursorIndexOfCountries));
        final Double _tmpImdbRating;
        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
          _tmpImdbRating = null;
        } else {
          _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating);
        }
        final String _tmpImdbId;
        _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
        final String _tmpImdbVotes;
        _tmpImdbVotes = _cursor.getString(_cursorIndexOfImdbVotes);
        final Double _tmpMetascore;
        if (_cursor.isNull(_cursorIndexOfMetascore)) {
          _tmpMetascore = null;
        } else {
          _tmpMetascore = _cursor.getDouble(_cursorIndexOfMetascore);
        }
        final Double _tmpRottenTomatoesMeter;
        if (_cursor.isNull(_cursorIndexOfRottenTomatoesMeter)) {
          _tmpRottenTomatoesMeter = null;
        } else {
          _tmpRottenTomatoesMeter = _cursor.getDouble(_cursorIndexOfRottenTomatoesMeter);
        }
        // Built in the same 24-argument column order as getSeriesById; any change to the SeriesDto
        // constructor has to be made in both places.
        _item = new SeriesDto(_tmpId,_tmpOriginId,_tmpName,_tmpOriginalName,_tmpShortDescription,_tmpDescription,_tmpBackground,_tmpPoster,_tmpAgeRating,_tmpYear,_tmpReleaseDate,_tmpDirector,_tmpGenres,_tmpActors,_tmpWriter,_tmpProducer,_tmpLanguages,_tmpAwards,_tmpCountries,_tmpImdbRating,_tmpImdbId,_tmpImdbVotes,_tmpMetascore,_tmpRottenTomatoesMeter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally ensures a mapping failure partway
      // through the list does not leave either one held.
      _cursor.close();
      _statement.release();
    }
  }
}
