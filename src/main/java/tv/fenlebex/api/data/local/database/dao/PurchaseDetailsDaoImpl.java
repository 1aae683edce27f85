/*
 * Stores and reads per-content purchase records in content_purchase_details through Room. The
 * insert adapter turns each PurchaseItem into one row, using the two converters for item type and
 * status and CommaListUtils for tags. The two queries look a row up by contentId and return either
 * the stored productIds strings or the converted status. Every method runs its SQL inside a
 * transaction that is marked successful only after all of its work completes.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.api.data.dto.PurchaseStatus;
import tv.fenlebex.CommaListUtils;
import tv.fenlebex.PurchaseItem;
import tv.fenlebex.PurchaseItemTypeConverter;
import tv.fenlebex.PurchaseStatusConverter;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PurchaseDetailsDaoImpl implements ContentPurchaseDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PurchaseItem> detailsInsertAdapter;

    /**
     * Created once per DAO and shared by the insert binding and getPurchaseStatus, so writing and
     * reading map the status through the same converter.
     */
    private final PurchaseItemTypeConverter itemTypeConverter = new PurchaseItemTypeConverter();
    private final PurchaseStatusConverter statusConverter = new PurchaseStatusConverter();

    public PurchaseDetailsDaoImpl(RoomDatabase database) {
        this.database = database;
        detailsInsertAdapter = new EntityInsertionAdapter<PurchaseItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseItem value) {
                // The entity's title fills the contentId column and its tags fill productIds;
                // values bind by placeholder position, so reordering either the columns or these
                // binds breaks the mapping.
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }

                String itemTypeString = itemTypeConverter.toName(value.getType());
                if (itemTypeString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemTypeString);
                }
                // Tags are joined into one comma-separated string, and a null result is stored as
                // SQL NULL.
                String commaSeparatedItemTag = CommaListUtils.toCommaSeparated(value.getTags());
                if (commaSeparatedItemTag == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, commaSeparatedItemTag);
                }
                // The availability flag is stored as 1 for true and 0 for false.
                final int tmp = value.isAvailable() ? 1 : 0;
                statement.bindLong(4, tmp);
                String purchaseStatusString = statusConverter.toRawString(value.getStatus());
                if (purchaseStatusString == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, purchaseStatusString);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `content_purchase_details` (`contentId`,`purchaseItemType`,`productIds`,`isContentVisible`,`purchaseStatus`) VALUES (?,?,?,?,?)";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction; a row with a clashing key replaces the old one,
     * and if any row fails none of them are kept.
     */
    @Override
    public void insertContentPurchases(List<? extends PurchaseItem> purchases) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            detailsInsertAdapter.insert(purchases);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns one string per matching row, each being the stored comma-joined productIds text, not
     * split apart; no match gives an empty list. A null contentId is bound as NULL, which an
     * equality test never matches.
     */
    @Override
    public List<String> getPurchasedContentIds(String contentId) {
        final String sql = "\n"
                + "        SELECT\n"
                + "            productIds\n"
                + "        FROM content_purchase_details\n"
                + "        WHERE contentId = ?\n"
                + "    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (contentId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentId);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                // The list is sized from the cursor count up front, and the transaction is marked
                // successful only after every row has been read.
                final List<String> result = new ArrayList<String>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String item;
                    item = cursor.getString(0);
                    result.add(item);
                }
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads the first matching row's status text and turns it back into a PurchaseStatus through
     * the converter, or returns null when no row matches; what a NULL column becomes is up to the
     * converter.
     */
    @Override
    public PurchaseStatus getPurchaseStatus(String contentId) {
        final String sql = "\n"
                + "        SELECT \n"
                + "            purchaseStatus\n"
                + "        FROM content_purchase_details\n"
                + "        WHERE contentId = ?\n"
                + "    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (contentId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentId);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                final PurchaseStatus result;
                if (cursor.moveToFirst()) {
                    final String purchaseStatusString;
                    purchaseStatusString = cursor.getString(0);
                    result = statusConverter.fromRawString(purchaseStatusString);
                } else {
                    result = null;
                }
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
