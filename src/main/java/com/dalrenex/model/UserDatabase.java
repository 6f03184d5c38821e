/*
 * Keeps player profiles and per-game tallies in a single SQLite table, with every profile field in
 * a text column. Reads run SELECT * over the whole table, match user_id in Java and copy columns
 * by position into maps keyed by names from the shared GameSettings, so the maps returned by
 * getAllUsers and getUser use the same keys that insertUser reads. The chip and tally methods read
 * the current value the same way, parse it, add or subtract, and write it back with an UPDATE
 * keyed on user_id.
 */
package com.dalrenex.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.utils.GameSettings;
import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class UserDatabase extends SQLiteOpenHelper {
	   
    /**
     * Column names used to build the table in onCreate and as ContentValues keys; their order in
     * onCreate fixes the cursor positions 1 to 10 that the read methods hard-code.
     */
    private final String userTable = "User", userId = "user_id", userName = "user_name", userImage = "user_image",
    		userChip = "user_chip", userPlayedInWhist = "user_played_whist", userWinInWhist = "user_win_whist", userbigWonWhist = "user_big_won_whist", 
    		userPlayedInBidWhist = "user_played_bidwhist", userWinInBidWhist = "user_win_bidwhist", userbigWonBidWhist = "user_big_won_bidwhist";
    
     private GameSettings gameConfig;

    /**
     * Source of the random refill balance in updateChips.
     */
    private Random random;
    public UserDatabase(Context context) {
        // Names the database file and schema version 1; the file is opened lazily by the
        // getReadableDatabase or getWritableDatabase call in each method.
        super(context, "BidWhist.db", null, 1);
        gameConfig = GameSettings.getInstance();
       
        random = new Random();
    }
    /**
     * Returns every user except the one whose user_id equals PreferenceManager.getStoredUserId(). On any
     * exception, the rows collected so far are returned, possibly none.
     */
    public final ArrayList<HashMap<String, String>> getAllUsers() {

        ArrayList<HashMap<String, String>> users = new ArrayList<HashMap<String, String>>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase(); 
            cursor = db.rawQuery("SELECT * FROM User", null);

            if (cursor.moveToFirst()) {
                
                do {
                	// A row whose user_id is null makes equals throw here, ending the scan early
                	// with the users gathered so far.
                	if(!cursor.getString(1).equals(PreferenceManager.getStoredUserId()))
                	{
                		boolean  haveThisEntryinAmazon = false;
                		// If an earlier row already supplied this user_id, the later row is
                		// skipped, so with duplicate ids the first row wins.
                		for(int i=0; i<users.size();i++)
                		{
                			if(users.get(i).get(gameConfig.idColumn).equals(cursor.getString(1)))
                			{
                				haveThisEntryinAmazon = true;
                			}
                		}
                		if(!haveThisEntryinAmazon)
                		{
		                	HashMap<String, String> user = new HashMap<String, String>();
		                	
		                	// Columns are copied by position in the onCreate order, from 1 for
		                	// user_id through 10 for the bid-whist big-win tally.
		                	user.put(gameConfig.idColumn,cursor.getString(1));
		                	user.put(gameConfig.nameColumn, cursor.getString(2));
		                	user.put(gameConfig.imageColumn, cursor.getString(3));
		                	user.put(gameConfig.chipsColumn, cursor.getString(4));
		                	user.put(gameConfig.playedWhistColumn, cursor.getString(5));
		                	user.put(gameConfig.winWhistColumn, cursor.getString(6));
		                	user.put(GameSettings.bigWonWhistKey, cursor.getString(7));
		                	user.put(gameConfig.playedBidwhistColumn, cursor.getString(8));
		                	user.put(gameConfig.winBidwhistColumn, cursor.getString(9));
		                	user.put(GameSettings.bigWonBidwhistKey, cursor.getString(10));
		                    
		                    users.add(user);
                		}
                	}
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            
    		
    	} catch (Exception e) {
    		if (cursor != null) cursor.close();
    	}
        return users;
    }
    /**
     * Scans every row and fills the map from each one whose user_id equals id, so with duplicate
     * rows the last match wins. The map stays empty when nothing matches or the query fails first.
     */
    public final HashMap<String, String> getUser(String id) {

    	HashMap<String, String> user = new HashMap<String, String>();
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM User", null);
            Log.e("KKKKKKKKK2111111111111", "KK       "+cursor+ "        SELECT * FROM User");

            if (cursor.moveToFirst()) {
                do {
                	if(cursor.getString(1).equals(id))
                	{
                	
                		user.put(gameConfig.idColumn,cursor.getString(1));
                    	user.put(gameConfig.nameColumn, cursor.getString(2));
                    	user.put(gameConfig.imageColumn, cursor.getString(3));
                    	user.put(gameConfig.chipsColumn, cursor.getString(4));
                    	user.put(gameConfig.playedWhistColumn, cursor.getString(5));
                    	user.put(gameConfig.winWhistColumn, cursor.getString(6));
                    	user.put(GameSettings.bigWonWhistKey, cursor.getString(7));
                    	user.put(gameConfig.playedBidwhistColumn, cursor.getString(8));
                    	user.put(gameConfig.winBidwhistColumn, cursor.getString(9));
                    	user.put(GameSettings.bigWonBidwhistKey, cursor.getString(10));
                	}
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            
        } catch (Exception e) {
            
        }
        return user;
    }
    /**
     * Adds c to the chip balance when tf is true and subtracts it otherwise. The balance comes
     * from column 4 of the last matching row; with no match it starts at 0 and the UPDATE then
     * changes no rows.
     */
    public final void updateChips(String cid, long c, boolean tf) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM User", null);
            long i = 0;
            if (cursor.moveToFirst()) {
                do {

                    if (cursor.getString(1).equals(cid)) {
                        // Stored text that is null or not a whole number throws
                        // NumberFormatException, and the generic catch skips the update.
                        i = Long.parseLong(cursor.getString(4));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            if (tf)
                i = i + c;
            else {
                i = i - c;
                // Only a negative result is refilled: nextInt(900001) gives 0 to 900000, so the
                // new balance is 100000 to 1000000. Example: 500 minus 800 gives -300 and is
                // refilled, while 800 minus 800 leaves 0.
                if (i < 0) {
                	i = random.nextInt(900001) + 100000L;//random: 100000 - 1000000
                }
            }


            ContentValues updatevalues = new ContentValues();
            // A long put into a text-affinity column is stored by SQLite as text, which the
            // readers fetch with getString.
            updatevalues.put(userChip, i);
            // Every row with this user_id gets the same balance.
            db.update(userTable, updatevalues, (userId + "=?"), new String[]{cid});
            db.close();

        } catch(SQLiteDatabaseLockedException e) {
					e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }





    /**
     * Adds one to games played: whistType true uses the bid-whist column at index 8, false the
     * whist column at index 5. With no matching row the value written is "1" to no rows;
     * non-numeric stored text throws in Integer.valueOf and the write is skipped.
     */
    public final void incrementGamesPlayed(String userid,boolean whistType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM User", null);
            int playedWhist = 0;
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(1).equals(userid)) {
                    	new StringBuilder("WWWW incrementGamePlayed:: INSIDE:: ").append(cursor.getString(5));
                        if(whistType)
                        	playedWhist = Integer.valueOf(cursor.getString(8));//played bid whist
                        else
                        	playedWhist = Integer.valueOf(cursor.getString(5));//played whist
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            playedWhist = playedWhist + 1;
            new StringBuilder("WWWW incrementGamePlayed:: OUTSIDE:: ").append(playedWhist);
            String playedText = String.valueOf(playedWhist);

            ContentValues updatedata = new ContentValues();
            if(whistType)
            	updatedata.put(userPlayedInBidWhist, playedText);//played bid whist
            else
		    	updatedata.put(userPlayedInWhist, playedText);//played whist
            
            
            db.update(userTable, updatedata, userId + "=?", new String[]{userid});
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each field from the map into a new row; a key absent from the map gives a null
     * column. No check for an existing user_id is made, so a second call for one id adds a second
     * row, which getAllUsers collapses to the first and the update methods change together.
     */
    public final void insertUser(HashMap<String, String> q) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(userId, q.get(gameConfig.idColumn));
        values.put(userName, q.get(gameConfig.nameColumn));
        values.put(userImage, q.get(gameConfig.imageColumn));
        values.put(userChip, q.get(gameConfig.chipsColumn));
        values.put(userPlayedInWhist, q.get(gameConfig.playedWhistColumn));
        values.put(userWinInWhist, q.get(gameConfig.winWhistColumn));
        values.put(userbigWonWhist, q.get(GameSettings.bigWonWhistKey));
        values.put(userPlayedInBidWhist, q.get(gameConfig.playedBidwhistColumn));
        values.put(userWinInBidWhist, q.get(gameConfig.winBidwhistColumn));
        values.put(userbigWonBidWhist, q.get(GameSettings.bigWonBidwhistKey));
        
        db.insert(userTable, null, values);
    }

    /**
     * Same read-add-write as incrementGamesPlayed for wins, using index 9 when bidType is true and
     * index 6 otherwise. Example: stored "4" is written back as "5". The database is opened before
     * the try, so a failure to open it reaches the caller.
     */
    public final void incrementWins(String userid, boolean bidType) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT * FROM User", null);
            int newwhistscore = 0;
            if (c.moveToFirst()) {
                do {
                    if (c.getString(1).equals(userid)) {
                        if (bidType) {
                            newwhistscore = Integer.valueOf(c.getString(9));
                        } else {
                       	 new StringBuilder("..profile screen : ").append(c.getString(6));
                        	newwhistscore = Integer.valueOf(c.getString(6));
                        	new StringBuilder("..profile screen...all my..data =   ").append(Integer.valueOf(c.getString(6))).append(" my variable = ").append(newwhistscore);
                        }
                    }
                } while (c.moveToNext());
            }
            c.close();
            new StringBuilder("..profile screen...all my..data =    if count 1st  ").append(newwhistscore);
            newwhistscore = newwhistscore + 1;
            new StringBuilder("..profile screen...all my..data =    if count  ").append(newwhistscore);
            String newscore = String.valueOf(newwhistscore);
            ContentValues updatedata = new ContentValues();
            if (bidType) {
                updatedata.put(userWinInBidWhist, newscore);
            } else {
                updatedata.put(userWinInWhist, newscore);
                new StringBuilder("..profile screen...all my..data =    if   user_win_whist . . . ").append(newscore);
            }
            
            db.update(userTable, updatedata, userId + "=?", new String[]{userid});
            
            db.close();
        }
        			catch(SQLiteDatabaseLockedException e) {
				 e.printStackTrace();
        		}
        		catch(Exception e) {
				 e.printStackTrace();
        		}
        }
    
    /**
     * Counts a big win the same way, at index 10 for bid whist and index 7 for whist, parsed as
     * Long; every exception inside the try is swallowed without output.
     */
    public final void incrementBigWins(String userid, boolean bidType) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT * FROM User", null);
            Long newwhistscore = 0L;
            if (c.moveToFirst()) {
                do {
                    if (c.getString(1).equals(userid)) {
                        if (bidType) {
                            newwhistscore = Long.valueOf(c.getString(10));
                        } else {
                            newwhistscore = Long.valueOf(c.getString(7));
                        }
                    }
                } while (c.moveToNext());
            }
            c.close();
            ContentValues updatedata = new ContentValues();
            if (bidType) {
                updatedata.put(userbigWonBidWhist, newwhistscore + 1);
            } else {
                updatedata.put(userbigWonWhist, newwhistscore + 1);
            }
            db.update(userTable, updatedata, userId + "=?", new String[]{userid});
            db.close();
        } catch (Exception e) {
        }
    }
    
    

    @Override
    public final void onCreate(SQLiteDatabase database) {
    	// Column 0 is the autoincrement key, which puts user_id at cursor index 1 and the profile
    	// fields at 2 to 10, the positions the read methods rely on.
    	String table4 = "create table "+userTable+"("
                + "id integer primary key autoincrement, "
                + userId + " text, "
                + userName + " text, "
                + userImage + " text, "
                + userChip + " text, "
                + userPlayedInWhist + " text, "
                + userWinInWhist + " text, "
                + userbigWonWhist + " text, "
                + userPlayedInBidWhist + " text, "
                + userWinInBidWhist + " text, "
                + userbigWonBidWhist + " text)";
		
		new StringBuilder(".......databse crate = sql string =").append(table4);
                database.execSQL(table4);
    }

    /**
     * Empty: because the constructor asks for version 1, the framework calls this only after that
     * number is raised, and the table is then left unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }
}
