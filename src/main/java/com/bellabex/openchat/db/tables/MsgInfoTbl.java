/*
 * Stores and queries chat messages in an SQLCipher database, with one table per conversation of
 * the logged-in user, named from a fixed prefix, that user's id and the conversation id. Writers
 * such as addMsg create the table on first use. Most readers first ask ifExistTableName and return
 * an empty, null or false result when the table is missing. Operations that know only a message
 * id, such as status and server-info updates, walk every table returned by getMyMsgTableNames. The
 * current user id is read from LoginManager on every call, so a user must be logged in first, and
 * SQL errors are caught and printed or logged rather than thrown.
 */
package com.bellabex.openchat.db.tables;

import android.util.Log;

import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.db.WmDbHelper;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class MsgInfoTbl {
	/**
	 * Prefix of every per-conversation table name; getMsgTableName appends
	 * "_<userId>_<conversationId>", and getMyMsgTableNames matches on the prefix plus the user id.
	 */
	public static final String TABLE_MSG_PRE = "message_t";
	/**
	 * Column names shared by createMsgTable, the REPLACE in addMsg, the query builders and
	 * cursorToMessage; changing a value here changes both the schema of newly created tables and
	 * every query, so tables already on disk would no longer match.
	 */
	public static final String FIELD_MSG_ID = "msg_id";
	public static final String FIELD_MSG_FROMID = "msg_fromid";
	public static final String FIELD_MSG_TOID = "msg_toid";
	public static final String FIELD_MSG_TYPE = "msg_type";
	public static final String FIELD_MSG_CONTENT = "content";
	public static final String FIELD_MSG_EXTRA = "extra";
	public static final String FIELD_MSG_TIMESTAMP = "timestamp";
	public static final String FIELD_MSG_SEND_STATUS = "send_status";
	public static final String FIELD_MSG_PROCESSED = "processed";
	public static final String FIELD_MSG_SUBTYPE="sub_type";
	public static final String FIELD_MSG_FLAG="flag";
	public static final String FIELD_MSG_ORDER_NUM="order_num";
	public static final String FIELD_MSG_SERVER_MSGID="server_msgid";

	/**
	 * These four columns are written by addMsg and read back by cursorToMessage; of them, only
	 * audio_readtime has its own updater, updateAudioReadTime.
	 */
	public static final String FIELD_MSG_THUMBNAIL = "pic_thumbnail";
	public static final String FIELD_MSG_AUDIO_READTIME = "audio_readtime";
	public static final String FIELD_MSG_EXTEND_MSG = "extend_msg";
	public static final String FIELD_MSG_PIC_PRAISED = "pic_praised";

	/**
	 *已读时间
	 */
	public static final String FIELD_MSG_READTIME="readtime";

	/**
	 *所有者
	 */
	public static final String FIELD_MSG_OWNER = "owner";
	
	/**
	 *消息编号
	 */
	public static final String FIELD_MSG_MESSAGE_IDEN = "message_iden";

	/**
	 * Holds the single instance; volatile so the double-checked creation in getInstance publishes
	 * a fully built object to other threads.
	 */
	private static volatile MsgInfoTbl msgInfoTbl;

	private static String TAG = MsgInfoTbl.class.getSimpleName();

	/**
	 * Private, so getInstance is the only way to obtain the object whose monitor all synchronized
	 * methods here share.
	 */
	private MsgInfoTbl() {
	}

	public static MsgInfoTbl getInstance() {
		// The first check without locking keeps the common path cheap; the second check inside the
		// lock stops two threads that both saw null from each creating an instance.
		if (msgInfoTbl == null) {
			synchronized (MsgInfoTbl.class) {
				if (msgInfoTbl == null) {
					msgInfoTbl = new MsgInfoTbl();
				}
			}
		}
		return msgInfoTbl;
	}

	/**
	 * 删除所有的消息表
	 */
	public void dropAll() {
		// Drops only tables whose names begin with the current user's prefix, so other users'
		// tables in the same database stay; each drop runs on its own, and a failed drop is only
		// printed by dropTable.
		List<String> tNames = getMyMsgTableNames();
		for(String tName : tNames) {
			dropTable(tName);
		}
	}
	
	/**
	 * 更新消息记录（根据消息id）
	 * @param msgId
	 * @param msg
	 * @param conversationId
	 * @return
	 */
	public synchronized boolean updateMsg(String msgId, String msg, String conversationId) {
		// Rewrites only the content column of the row with this id; updateMsgInTable returns true
		// whenever the UPDATE ran, even if no row had that id.
		String msgTableName = getMsgTableName(
				LoginManager.loginUserInfo.getId(), conversationId);
		return updateMsgInTable(msgId, msg, msgTableName);
	}
	
	/**
	 * 根据消息id列表获得消息列表
	 * @param msgIds
	 * @param conversationId
	 * @return
	 */
	public List<MsgInfo> getMsgInfosByMsgIds(List<String> msgIds, String conversationId) {
		String msgTableName = getMsgTableName(
				LoginManager.loginUserInfo.getId(), conversationId);
		
		// Builds one "?" placeholder per id so the ids are bound, not pasted in; for ids
		// ["a","b","c"], ids becomes "?,?,?" and idArgs holds the three values in the same order.
		String ids = "";
		String[] idArgs = new String[msgIds.size()];
		for(int i=0; i<msgIds.size(); i++) {
			if(i > 0) {
				ids += ",";
			}
			ids += "?";
			idArgs[i] = msgIds.get(i);
		}
		
		List<MsgInfo> msgInfos = new ArrayList<MsgInfo>();
		
        // Matching rows come back oldest first, with msg_id breaking ties between equal
        // timestamps; ids absent from the table are simply missing from the result, and the order
        // of msgIds is not kept.
        String sql = "SELECT * FROM "
                + msgTableName + " WHERE " + FIELD_MSG_ID + " IN ("
                + ids + ") ORDER BY " + FIELD_MSG_TIMESTAMP + " ASC, " + FIELD_MSG_ID + " ASC";
        // There is no table check, so a missing table or any other SQL error is printed and leaves
        // the list empty, or holding the rows read before the failure.
        try {
            SQLiteDatabase database = WmDbHelper.getInstance()
                    .getSqliteDatabase();
            Cursor cursor = database.rawQuery(sql, idArgs);
            while (cursor.moveToNext()) {
                MsgInfo msgInfo = cursorToMessage(cursor);
                msgInfos.add(msgInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgInfos;
	}
	
	/**
	 * 置某个时间以后的消息的新消息标识
	 */
	public void setMsgForNewFlag(String conversationId, int flag, long afterTime) {
		String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
    	// Skipped entirely when the conversation has no table yet, so nothing is created here.
    	if(ifExistTableName(msgTableName)) {
        	// flag != ? leaves rows that already carry the flag untouched; afterTime is written
        	// into the SQL text, while flag is bound twice, once for SET and once for the WHERE
        	// test.
        	String sql = "UPDATE " + msgTableName + " SET "+ FIELD_MSG_FLAG + " = ? "
        			+ " WHERE " + FIELD_MSG_FLAG + " != ? "
        			+ " AND "+ FIELD_MSG_TIMESTAMP + " >= '" + afterTime + "'";
        	
            try {
                SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
                database.execSQL(sql,new Object[] {flag, flag });
            } catch (Exception e) {
                e.printStackTrace();
            }
    	}
	}
	
	/**
	 * 置消息已读
	 */
	public synchronized boolean setMsgRead(String conversationId, String msgId, long time) {
		boolean result = false;
		
		String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
    	if(ifExistTableName(msgTableName)) {
        	// A readtime of '0' means unread and is the column default from createMsgTable; the
        	// WHERE keeps a read time already stored from being overwritten.
        	String sql = "UPDATE " + msgTableName + " SET "+ FIELD_MSG_READTIME + " = ? "
        			+ " WHERE " + FIELD_MSG_READTIME + " == '0'"
        			+ " AND "+ FIELD_MSG_ID + " = ?";
        	
            try {
                SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
                database.execSQL(sql,new Object[] {time, msgId });
                // True means the statement ran, not that a row changed; false comes only from a
                // missing table or an SQL error.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
    	}
    	
    	return result;
    }
	
	/**
	 * 设置该conversationId下的所有消息已读
	 * @param conversationId
	 * @param time 时间
	 */
	public synchronized boolean setMsgRead(String conversationId, long time) {
		boolean result = false;
		
    	String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
    	if(ifExistTableName(msgTableName)) {
    		// Marks every still-unread message of the conversation with the same read time; rows
    		// read earlier keep their own time.
    		String sql = "UPDATE "+ msgTableName + " SET " + FIELD_MSG_READTIME + " = ?"
    			+ " WHERE " + FIELD_MSG_READTIME + " == '0'";
    		
    		try {
        		SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
        		database.execSQL(sql,new Object[] {time });
        		result = true;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
    	}
    	
    	return result;
    }

    /**
     * 更新音频文件已读
     * @param msgId
     */
    public synchronized boolean updateAudioReadTime(String msgId, String audioReadTime, String conversationId) {
        boolean result = false;
        String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
        // No table check here, so a missing conversation table makes the UPDATE fail, which is
        // printed and gives false.
        try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
            String sql = "UPDATE " + msgTableName + " SET " +
                    FIELD_MSG_AUDIO_READTIME + " = ? WHERE " + FIELD_MSG_ID + " = ?;";
            database.execSQL(sql, new Object[] {audioReadTime, msgId});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除聊天记录
     * @return
     */
    public synchronized boolean deleteChatRecord(String id) {
        String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), id);
        // Removes the whole conversation table and with it every message of that conversation; the
        // conversation entry held by ConversationTbl is not touched here.
        return dropTable(msgTableName);
    }

    /**
     * 删除消息表
     * @param tableName
     * @return
     */
    public synchronized boolean dropTable(String tableName)
    {
    	boolean result = false;
    	
		// IF EXISTS makes dropping a missing table succeed, so true says only that no SQL error
		// happened.
		String sql = "DROP TABLE IF EXISTS " + tableName;
		try {
			SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
			database.execSQL(sql);
			result = true;
		} catch(Exception e) {
			e.printStackTrace();
		}

		return result;
    }

    /**
     * 判断记录是否存在数据库（根据消息编号判断）
     */
    public synchronized boolean isMsgIdenExist(String conversationId,String messageIden) {
    	boolean result = false;

    	String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
    	// Without a table there can be no such message, so false is returned without querying.
    	if(ifExistTableName(msgTableName)) {
	    	// Matches on message_iden rather than msg_id, so a message can be found by this number
	    	// whatever local id it was stored under; a hit is logged at error level.
	    	String sql = "SELECT 1 FROM " + msgTableName + " WHERE " +
	                FIELD_MSG_MESSAGE_IDEN + " = ?;";

	        try {
	            SQLiteDatabase database = WmDbHelper.getInstance()
	                    .getSqliteDatabase();
	            Cursor cursor = database.rawQuery(sql, new String[] { messageIden });
	            if(cursor.moveToNext()) {
	            	result = true;
	            	Log.e(TAG, "数据库存在消息:messageIden:" + messageIden + " conversationId:" + conversationId);
	            }
	            cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
    	}

        return result;
    }
    
    /**
     * 判断记录是否存在数据库
     */
    public synchronized boolean isMsgExist(String conversationId, String msgId) {
        boolean result = false;

        String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
        if(ifExistTableName(msgTableName)) {
	    	// The same check as isMsgIdenExist but on msg_id, the primary key, so at most one row
	    	// can match.
	    	String sql = "SELECT 1 FROM " + msgTableName + " WHERE " +
	                FIELD_MSG_ID + " = ?;";
	
	        try {
	            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
	            Cursor cursor = database.rawQuery(sql, new String[] { msgId });
	            if(cursor.moveToNext()) {
	            	result = true;
	            	Log.e(TAG, "数据库存在消息:msgId:" + msgId + " conversationId:" + conversationId);
	            }
	            cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
        }
        
        return result;
    }
    
    /**
     * 判断extra对应的消息是否存在未读的
     * @param conversationId
     * @param extra
     * @param exceptMsgId
     * @return
     */
    public boolean ifExistUnreadMsgByExtra(String conversationId, String extra, String exceptMsgId) {
    	// Not synchronized, unlike the existence checks above, so it runs without taking the
    	// instance lock the writers share.
    	boolean result = false;

        String msgTableName = getMsgTableName(LoginManager.loginUserInfo.getId(), conversationId);
    	// Looks for another unread message (readtime 0) with this extra value, leaving out
    	// exceptMsgId itself; with no table the query fails and false is returned.
    	String sql = "SELECT 1 FROM " + msgTableName + " WHERE " + FIELD_MSG_EXTRA + " = ? "
    			+ " AND "+ FIELD_MSG_READTIME + " = 0 "
    			+ " AND " + FIELD_MSG_ID + " != ?";

    	// Declared outside the try so the finally block can close it even when reading throws.
    	Cursor cursor = null;
    	try {
            SQLiteDatabase database = WmDbHelper.getInstance()
                    .getSqliteDatabase();
            cursor = database.rawQuery(sql, new String[] { extra, exceptMsgId });
            if(cursor.moveToNext()) {
            	result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if(cursor != null) {
        		cursor.close();
        	}
        }
        
        return result;
    }

	public synchronized void setMsgServerInfo(String id, long sendTime, String serverMsgId, long orderNum) {
		// Walks every message table of the user because only the message id is known; since msg_id
		// is each table's primary key, each table changes at most one row, and tables without the
		// id are left as they are.
		List<String> tNames = getMyMsgTableNames();
		for(String tName : tNames) {
			setMsgSendTime(id, sendTime, tName, serverMsgId, orderNum);
		}
	}
	
    public synchronized boolean setMsgSendTime(String id, long sendTime, String msgTableName, String serverMsgId, long orderNum) {
        boolean result = false;

        try {
            SQLiteDatabase database = WmDbHelper.getInstance()
                    .getSqliteDatabase();
            // Replaces the local timestamp with the server send time and stores the server id and
            // order number, the fields getMsgInfos sorts and pages by.
            String sql = "UPDATE " + msgTableName +
                    " SET " + FIELD_MSG_TIMESTAMP +
                    " = ?,"
                    + FIELD_MSG_SERVER_MSGID
                    + " = ?,"
                    + FIELD_MSG_ORDER_NUM
                    + " = ? "
                    + " WHERE " + FIELD_MSG_ID + " = ?";
            database.execSQL(sql, new Object[] { sendTime, serverMsgId, orderNum, id });
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    
    public synchronized boolean setMsgStatus(String id, int send_status, String msgTableName) {
        boolean result = false;

        try {
            SQLiteDatabase database = WmDbHelper.getInstance()
                    .getSqliteDatabase();
            // Sets send_status on one row of the named table; true whenever the statement ran,
            // even if the id is not there.
            String sql = "UPDATE " + msgTableName +
                    " SET " + FIELD_MSG_SEND_STATUS +
                    " = ? "
                    + " WHERE " + FIELD_MSG_ID + " = ?";
            database.execSQL(sql, new Object[] { send_status, id });
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

	public synchronized void setMsgStatus(String id, int send_status) {
		// Applies the status across every table of the user, for callers that know a message id
		// but not its conversation.
		List<String> tNames = getMyMsgTableNames();
		for(String tName : tNames) {
			setMsgStatus(id, send_status, tName);
		}
	}
    
    public synchronized String setPicMsgFileId(String msgId, String fileId) {
    	String content = null;
    	String newContent = null;
    	
    	// Searches the user's tables in the order sqlite_master returned them, stopping at the
    	// first one that holds a content value for msgId.
    	List<String> tNames = getMyMsgTableNames();
		for(String tName : tNames) {
			content = getContent(msgId, tName);
			if(content != null) {
				// If getInfo gives null, nothing is written and null is returned, yet the loop
				// still ends below, so later tables are not tried.
				ChatPicInfo chatPicInfo = ChatPicInfo.getInfo(content);
		    	if(chatPicInfo != null) {
			 		chatPicInfo.fileId = fileId;
			 		newContent = ChatPicInfo.getJsonStr(chatPicInfo);
			 		updateMsgInTable(msgId, newContent, tName);
		    	}
		    	
		    	// The break sits outside the inner if, so any non-null content ends the search.
		    	break;
		    }
		}
    	
    	// Returns the rewritten JSON, or null when no table had content for the id or the content
    	// gave no ChatPicInfo.
    	return newContent;
    }
    
	/**
	 * 更新消息（内部方法）
	 */
    public synchronized boolean updateMsgInTable(String msgId, String msg, String msgTableName) {
    	boolean result = false;

        try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
            // Replaces the content column of the row with msgId; true means only that the
            // statement ran without error, and a missing table yields false.
            String sql = "UPDATE " + msgTableName
                    + " SET "
                    + FIELD_MSG_CONTENT
                    + " = ? WHERE "
              + FIELD_MSG_ID
                    + " = ?;";
            database.execSQL(sql, new Object[] { msg, msgId });
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Package-private helper for setPicMsgFileId; gives null when the row is absent, its content
     * is NULL, or the query fails.
     */
    synchronized String getContent(String msgId, String msgTableName) {
    	String content = null;
    	
    	String sql = "SELECT " + FIELD_MSG_CONTENT+ " FROM " + msgTableName + " WHERE " +
                FIELD_MSG_ID + " = ?";
    	
    	try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
            Cursor cursor = database.rawQuery(sql, new String[] { msgId });
            if (cursor.moveToNext()) {
            	content = cursor.getString(cursor.getColumnIndex(FIELD_MSG_CONTENT));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
    	return content;
    }
    
    /**
     * 查询某用户的所有消息表（的表名称）
     * @return
     */
    public List<String> getMyMsgTableNames() {
    	// For user id "u1" the prefix is "message_t_u1_"; LIKE treats "_" as any one character and
    	// ignores ASCII case, so "message_t_u10_x" matches the LIKE pattern, and startsWith
    	// re-checks the exact prefix to drop it.
    	String pre = MsgInfoTbl.TABLE_MSG_PRE + "_" + LoginManager.loginUserInfo.getId() + "_";
    	List<String> myNames = new ArrayList<String>();
    	for (String tName : selectTableNames(pre)) {
    		if (tName.startsWith(pre)) {
    			myNames.add(tName);
    		}
    	}
    	return myNames;
    }
    
    /**
     * 根据查询条件查询对应的表
     * @param tNamePre
     * @return
     */
    public List<String> selectTableNames(String tNamePre) {
    	List<String> tNames = new ArrayList<String>();

    	try {
    		// sqlite_master lists every schema object, so any object whose name fits the pattern
    		// is returned; on error the list keeps what was read so far, possibly nothing.
    		String sql = "SELECT name FROM sqlite_master WHERE name like ?";
    		Cursor cursor = WmDbHelper.getInstance().getSqliteDatabase().rawQuery(sql, new String[] { tNamePre + "%" });
    		while(cursor.moveToNext()) {
    			tNames.add(cursor.getString(cursor.getColumnIndex("name")));
    		}
    		cursor.close();
    	}catch(Exception e) {
            e.printStackTrace();
        }
    	
    	return tNames;
    }

    /**
     * 添加消息前的处理，其中包括了，表创建
     * @param info
     * @param conversationId
     */
    public synchronized void addMsg(MsgInfo info, String conversationId) {
        String msgTableName = getMsgTableName(
                LoginManager.loginUserInfo.getId(), conversationId);
        // Creates the conversation's table with its first message, so callers never create it
        // themselves.
        if (!ifExistTableName(msgTableName)) {
            createMsgTable(msgTableName);
        }
        try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();

            // With msg_id as primary key, REPLACE deletes a row with the same id and writes all
            // twenty columns again, so calling addMsg for a stored message overwrites every field,
            // readtime and flag included. Owner always gets the logged-in user id, not a value
            // from info. The column list, the twenty placeholders and the argument array must keep
            // the same length and order.
            database.execSQL("REPLACE INTO "
                            + msgTableName
                            + "("
                            + FIELD_MSG_ID
                            + ","
                            + FIELD_MSG_FROMID
                            + ","
                            + FIELD_MSG_TOID
                            + ","
                            + FIELD_MSG_TYPE
                            + ","
                            + FIELD_MSG_CONTENT
                            + ","
                            + FIELD_MSG_EXTRA
                            + ","
                            + FIELD_MSG_TIMESTAMP
                            + ","
                            + FIELD_MSG_SEND_STATUS + ","
                            + FIELD_MSG_OWNER
                            + ","
                            + FIELD_MSG_PROCESSED
                            + ","
                            + FIELD_MSG_THUMBNAIL
                            + ","
                            + FIELD_MSG_AUDIO_READTIME
                            + ","
                            + FIELD_MSG_EXTEND_MSG
                            + ","
                            + FIELD_MSG_PIC_PRAISED
                            + ","
                            + FIELD_MSG_READTIME + ","
                            + FIELD_MSG_SUBTYPE + ","
                            + FIELD_MSG_MESSAGE_IDEN + ","
                            + FIELD_MSG_FLAG + ","
                            + FIELD_MSG_SERVER_MSGID + ","
                            + FIELD_MSG_ORDER_NUM
                            + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            info.getMsg_id(), info.getFrom_id(),
                            info.getTo_id(), info.getMsg_type(),
                            info.getMsg(), info.getExtra(),
                            info.getTimestamp(), info.getSend_status(),
                            LoginManager.loginUserInfo.getId(),
                            info.getProcessed(),
                            info.getThumbnailPath(),
                            info.getAudio_readtime(),
                            info.getExtendMsg(),
                            info.getPicPraised(),
                            info.getReadTime(),
                            info.getSubType(),
                            info.getMessageIden(),
                            info.getFlag(),
                            info.getServerMsgId(),
                            info.getOrderNum()
                    });

        } catch (Exception e) {
            // Failures are logged with an empty tag and the message is simply not stored.
            Log.e("", e.toString());
        }
    }

    /**
     * Shortest overload: no read-state filter; each overload below fills the remaining options
     * with defaults and ends in the thirteen-argument version.
     */
    public List<MsgInfo> getMsgInfos(String conversationId, int pagesize, String preMsgId, String preMsgTime, long preMsgOrderNum, boolean resultAsc) {
        return getMsgInfos(conversationId, pagesize, preMsgId, preMsgTime, preMsgOrderNum, resultAsc, MsgInfo.MSG_READ_STAT_IGNORE);
    }

    /**
     * 根据extra获取聊天消息
     * @param extra
     */
    public List<MsgInfo> getMsgInfos(String conversationId, int pagesize,
                                     String preMsgId, String preMsgTime, long preMsgOrderNum, boolean resultAsc, String extra) {
        // Keeps the read state ignored and adds only the filter on extra.
        return getMsgInfos(conversationId, pagesize,
                preMsgId, preMsgTime, preMsgOrderNum, resultAsc, MsgInfo.MSG_READ_STAT_IGNORE, extra);
    }

    /**
     * 获得消息记录
     *
     * @param conversationId
     * @param pagesize
     *            每页条数
     * @param preMsgId
     * @param resultAsc
     * @param readStat
     * @return
     */
    public List<MsgInfo> getMsgInfos(String conversationId, int pagesize,
                                     String preMsgId, String preMsgTime, long preMsgOrderNum, boolean resultAsc, int readStat) {
        // Adds a read-state filter with no filter on extra.
        return getMsgInfos(conversationId,
                pagesize, preMsgId, preMsgTime, preMsgOrderNum, resultAsc, readStat, null);
    }

    /**
     * 查询聊天记录
     *
     * @param pagesize
     * @param extra
     * @param conversationId
     * @param preMsgId
     * @param resultAsc
     * @param readStat
     * @return
     */
    public List<MsgInfo> getMsgInfos(String conversationId, int pagesize,
                                     String preMsgId, String preMsgTime, long preMsgOrderNum, boolean resultAsc, int readStat,
                                     String extra) {
        // Turns off grouping by extra, exclusion of the user's own messages and the exceptExtra
        // filter.
        return getMsgInfos(conversationId,
                pagesize, preMsgId, preMsgTime, preMsgOrderNum, resultAsc, readStat, extra, false, false, null);
    }

    public List<MsgInfo> getMsgInfos(String conversationId, int pagesize,
                                     String preMsgId, String preMsgTime, long preMsgOrderNum, boolean resultAsc, int readStat,
                                     String extra, boolean groupByExtra, boolean exceptMySelf, String exceptExtra) {
    	// Turns off chat search; all other options pass through unchanged.
    	return getMsgInfos(conversationId, pagesize, preMsgId, preMsgTime, preMsgOrderNum, resultAsc, readStat, extra, groupByExtra, exceptMySelf, exceptExtra, false, null);
    }
	public List<MsgInfo> getMsgInfos(String conversationId, int pagesize,
			String preMsgId, String preMsgTime, long preMsgOrderNum,
			boolean resultAsc, int readStat, String extra,
			boolean groupByExtra, boolean exceptMySelf, String exceptExtra, boolean forChatSearch, String chatSearchContent) {
		// Filters are appended in a fixed order, each opening with WHERE the first time and AND
		// afterwards, and bound values go into sqlArgs in the same order as their "?" marks
		// appear.
		List<MsgInfo> msgInfos = new ArrayList<MsgInfo>();

		// Records whether WHERE has already been written.
		boolean flag;
		String msgTableName = getMsgTableName(
				LoginManager.loginUserInfo.getId(), conversationId);
		// With no table the empty list is returned; reversing it for resultAsc changes nothing.
		if (ifExistTableName(msgTableName)) {
			flag = false;
			List<String> sqlArgs = new ArrayList<String>();
			StringBuilder sqlBuilder = new StringBuilder("SELECT * FROM ")
					.append(msgTableName);
			
			// Chat search keeps only rows whose type is '1' and whose content contains the text,
			// which goes into the SQL as a literal with each single quote doubled, so "it's"
			// becomes LIKE '%it''s%'.
			if(forChatSearch && chatSearchContent != null) {
				if (flag) {
                    sqlBuilder.append(" AND ");
                } else {
                    sqlBuilder.append(" WHERE ");
                    flag = true;
                }
                // 转义单引号，避免破坏SQL语句
                sqlBuilder
                		.append(FIELD_MSG_TYPE)
                		.append(" = '1' ")
                		.append(" AND ")
                		.append(FIELD_MSG_CONTENT)
                		.append(" LIKE '%").append(chatSearchContent.replace("'", "''")).append("%' ")
                		;
			}
			
			/**
			 * 翻页相关，用来取历史消息
			 */
			if (preMsgId != null && preMsgTime != null) {
				if (flag) {
					sqlBuilder.append(" AND ");
				} else {
					sqlBuilder.append(" WHERE ");
					flag = true;
				}
				// Paging condition: keeps rows that sort after the previous page's last message in
				// the timestamp then order_num sequence used by the ORDER BY below; preMsgId only
				// switches paging on, and its value is not part of the condition.
				sqlBuilder
				.append(" (")
				.append(FIELD_MSG_TIMESTAMP)
				.append(" < ? ")
				.append(" OR (")
				.append(FIELD_MSG_TIMESTAMP)
				.append(" = ? ")
				.append(" AND ")
				.append(FIELD_MSG_ORDER_NUM)
				.append(" < ' ")
				.append(preMsgOrderNum)
				.append(" ')) ");
				// preMsgTime fills both timestamp marks, while preMsgOrderNum is written into the
				// SQL text rather than bound.
				sqlArgs.add(preMsgTime);
				sqlArgs.add(preMsgTime);
			}
			
			// MSG_READ_STAT_IGNORE, or any other value, adds no read condition; read means
			// readtime above '0', unread means exactly '0', the default from createMsgTable.
			if (readStat == MsgInfo.MSG_READ_STAT_READED
					|| readStat == MsgInfo.MSG_READ_STAT_UNREAD) {
				if (flag) {
					sqlBuilder.append(" AND ");
				} else {
					sqlBuilder.append(" WHERE ");
					flag = true;
				}
				if (readStat == MsgInfo.MSG_READ_STAT_READED) {
					sqlBuilder.append(FIELD_MSG_READTIME).append(" > '0' ");
				} else if (readStat == MsgInfo.MSG_READ_STAT_UNREAD) {
					sqlBuilder.append(FIELD_MSG_READTIME).append(" = '0' ");
				}
			}
			
			if (exceptExtra != null) {
				if (flag) {
					sqlBuilder.append(" AND ");
				} else {
					sqlBuilder.append(" WHERE ");
					flag = true;
				}
				// Excludes one extra value; it can be combined with the equality filter on extra
				// below.
				sqlBuilder.append(FIELD_MSG_EXTRA).append(" != ?");
				sqlArgs.add(exceptExtra);
			}
			
			if (extra != null) {
				if (flag) {
					sqlBuilder.append(" AND ");
				} else {
					sqlBuilder.append(" WHERE ");
					flag = true;
				}
				sqlBuilder.append(FIELD_MSG_EXTRA).append(" = ? ");
				sqlArgs.add(extra);
			}
			
			// Excludes messages whose sender is the logged-in user.
			if (exceptMySelf) {
				if (flag) {
					sqlBuilder.append(" AND ");
				} else {
					sqlBuilder.append(" WHERE ");
				}
				sqlBuilder
						.append(FIELD_MSG_FROMID)
						.append(" != ?");
				sqlArgs.add(LoginManager.loginUserInfo.getId());
			}

			// Collapses rows sharing the same extra into one row per value before ordering and the
			// limit apply.
			if (groupByExtra) {
				sqlBuilder.append(" GROUP BY ").append(FIELD_MSG_EXTRA);
			}

			// 排序
			sqlBuilder.append(" ORDER BY ").append(FIELD_MSG_TIMESTAMP)
					.append(" DESC,").append(FIELD_MSG_ORDER_NUM).append(" DESC,").append(FIELD_MSG_ID).append(
					" DESC ");

			// 后面接上需要取得记录数
			sqlBuilder.append(" LIMIT 0,").append(pagesize);

			// As built, the query returns rows newest first by timestamp, then order_num, then
			// msg_id, and LIMIT 0,pagesize keeps only the newest pagesize of them, so pagesize 20
			// gives the 20 latest matching messages older than the paging point.
			try {
				SQLiteDatabase database = WmDbHelper.getInstance()
						.getSqliteDatabase();
				Cursor cursor = database.rawQuery(sqlBuilder.toString(), sqlArgs.toArray(new String[sqlArgs.size()]));
				while (cursor.moveToNext()) {
					MsgInfo msgInfo = cursorToMessage(cursor);
					msgInfos.add(msgInfo);
				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Turns the newest-first page into oldest-first order; with resultAsc false the list stays
		// newest first.
		if (resultAsc) {
			msgInfos = getInvertMsgInfos(msgInfos);
		}

		return msgInfos;
	}

    /**
     * 检查是否存在tableName对应的表
     *
     * @param tableName
     * @return
     */
    public boolean ifExistTableName(String tableName) {
        // Compares with = rather than LIKE, so the name must match exactly; an SQL error reads as
        // "no table", which makes addMsg try to create it.
        boolean result = false;
        try {
            SQLiteDatabase database = WmDbHelper.getInstance()
                    .getSqliteDatabase();
            String sql = "SELECT 1 FROM sqlite_master WHERE name = ?";
            Cursor cursor = database
                    .rawQuery(sql, new String[]{tableName});
            if (cursor.moveToNext()) {
                result = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 反转集合中的排序
     *
     * @param msgInfos
     * @return
     */
    private List<MsgInfo> getInvertMsgInfos(List<MsgInfo> msgInfos) {
        // Copies into a new list from last to first, so [c, b, a] becomes [a, b, c]; the input
        // list is left as it was.
        List<MsgInfo> invertMsgInfos = new ArrayList<MsgInfo>();
        int l = msgInfos.size();
        for (int i = l - 1; i >= 0; i--) {
            invertMsgInfos.add(msgInfos.get(i));
        }

        return invertMsgInfos;
    }

    /**
     * 删除一条消息
     *
     * @param msgId
     * @param conversationId
     */
    public synchronized void deleteMsg(String msgId, String conversationId) {
        // 取最新一条消息，如果是被删除消息的话，更新会话消息
        boolean isLastMsg = false;
        // Must run before the DELETE: it fetches the single newest message so the code can tell
        // whether the one being removed is the conversation's latest; 1L is unused because
        // preMsgId is null.
        List<MsgInfo> msgInfos = getMsgInfos(conversationId, 1, null, null, 1L, true);
        if (msgInfos.size() > 0) {
            if (msgInfos.get(0).getMsg_id().equals(msgId)) {
                isLastMsg = true;
            }
        }

        String msgTableName = getMsgTableName(
                LoginManager.loginUserInfo.getId(), conversationId);
        // Without a table nothing is deleted and the conversation is not refreshed.
        if (ifExistTableName(msgTableName)) {
            String sql = "DELETE FROM " + msgTableName + " WHERE "
                    + FIELD_MSG_ID + " = ?;";
            try {
                SQLiteDatabase database = WmDbHelper.getInstance()
                        .getSqliteDatabase();
                database.execSQL(sql, new Object[]{msgId});
                // The conversation summary is refreshed only when its latest message was removed;
                // any other deletion leaves it as it was.
                if (isLastMsg) updateConversationContent(conversationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 更新会话内容
     * @param conversationId
     */
    public void updateConversationContent(String conversationId) {
    	// The newest remaining message becomes the conversation's content through ChatUtil; when
    	// none is left, the conversation record is cleared, and observers are told of the change
    	// with an empty string only if clearing reports success.
    	List<MsgInfo> msgInfos = getMsgInfos(conversationId, 1, null, null, 1L, true);
    	if (msgInfos != null && msgInfos.size() > 0) {
            ChatUtil.checkAndUpdateCommonConversation(
            		conversationId, msgInfos.get(0), false, false);
        } else {
            if (ConversationTbl.getInstance().clearConversationRecord(conversationId)) {
                // 通知会话列表变化
                ObserverManager.getInstance().notifyConversationMsgChangeObservers(conversationId, "");
            }
        }
    }

    /**
     * 根据uid和消息类型获取当前用户与uid的所有消息记录
     */
    public List<MsgInfo> getMsgInfosByUid(String uid, int... types) {
        String msgTableName = getMsgTableName(
                LoginManager.loginUserInfo.getId(), uid);
        // Types become quoted literals joined by commas: types 1 and 3 give "'1','3'", so the
        // filter reads msg_type IN('1','3'), matching the VARCHAR column; with no types there is
        // no WHERE and every row is returned.
        String t = "";
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                t += ",";
            }
            t += "'" + types[i] + "'";
        }
        String x = "";
        if (!t.equals("")) {
            x = " WHERE " + FIELD_MSG_TYPE + " IN(" + t + ")";
        }
        List<MsgInfo> msgInfos = new ArrayList<MsgInfo>();

        // There is no ORDER BY, so rows come back in whatever order SQLite yields, and no table
        // check, so a missing table gives an empty list after the error is printed.
        String sql = "SELECT * FROM "
                + msgTableName + x;
        try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                MsgInfo msgInfo = cursorToMessage(cursor);
                msgInfos.add(msgInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgInfos;
    }

    /**
     * 根据gid和消息类型获取当前用户在该分组下的所有消息记录
     */
    public List<MsgInfo> getMsgInfosByGroupId(String gid, int... types) {
        String msgTableName = getMsgTableName(
                LoginManager.loginUserInfo.getId(), gid);
        // Builds the same quoted type list, but joined with AND because a WHERE clause always
        // follows.
        String t = "";
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                t += ",";
            }
            t += "'" + types[i] + "'";
        }
        String x = "";
        if (!t.equals("")) {
            x = " AND " + FIELD_MSG_TYPE + " IN(" + t + ")";
        }
        List<MsgInfo> msgInfos = new ArrayList<MsgInfo>();

        // Keeps rows sent by or to gid and owned by the current user, from the conversation table
        // named by gid.
        String sql = "SELECT * FROM "
                + msgTableName + " WHERE ((" + FIELD_MSG_FROMID + " = ?) OR (" + FIELD_MSG_TOID + " = ?))" + " AND "
                + FIELD_MSG_OWNER + " =?" + x;
        try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
            Cursor cursor = database.rawQuery(sql, new String[]{gid, gid, LoginManager.loginUserInfo.getId()});
            while (cursor.moveToNext()) {
                MsgInfo msgInfo = cursorToMessage(cursor);
                msgInfos.add(msgInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgInfos;
    }

    /**
     * 根据msgId获得消息
     * @param msgId
     * @return
     */
    public MsgInfo getMsgInfo(String msgId, String conversationId) {
        String msgTableName = getMsgTableName(
                LoginManager.loginUserInfo.getId(), conversationId);
        MsgInfo msgInfo = null;
        // Errors are swallowed without printing, so a missing table and a missing row both give
        // null.
        try {
            SQLiteDatabase database = WmDbHelper.getInstance().getSqliteDatabase();
            String sql = "SELECT * FROM "
                    + msgTableName
                    + " WHERE "
                    + FIELD_MSG_ID
                    + " = ?";
            Cursor cursor = database.rawQuery(sql, new String[]{msgId});
            if (cursor.moveToNext()) {
                msgInfo = cursorToMessage(cursor);
            }
            cursor.close();
        } catch (Exception e) {
        }

        return msgInfo;
    }

    /**
     * 游标到消息对象(外面结束可以用cursor关闭)
     *
     * @param cursor
     * @return
     */
    public MsgInfo cursorToMessage(Cursor cursor) {
        // Reads each column by name, so it works on any SELECT * from a table built by
        // createMsgTable; it neither moves nor closes the cursor, so callers position it with
        // moveToNext first and close it afterwards.
        MsgInfo msgInfo = new MsgInfo();

        msgInfo.setMsg_id(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_ID)));
        msgInfo.setFrom_id(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_FROMID)));
        msgInfo.setTo_id(cursor.getString(cursor.getColumnIndex(FIELD_MSG_TOID)));
        msgInfo.setMsg_type(cursor.getInt(cursor
                .getColumnIndex(FIELD_MSG_TYPE)));
        msgInfo.setMsg(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_CONTENT)));
        msgInfo.setExtra(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_EXTRA)));
        msgInfo.setTimestamp(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_TIMESTAMP)));
        msgInfo.setSend_status(cursor.getInt(cursor
                .getColumnIndex(FIELD_MSG_SEND_STATUS)));
        msgInfo.setOwner(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_OWNER)));
        msgInfo.setProcessed(cursor.getInt(cursor
                .getColumnIndex(FIELD_MSG_PROCESSED)));
        msgInfo.setThumbnailPath(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_THUMBNAIL)));
        msgInfo.setAudio_readtime(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_AUDIO_READTIME)));
        msgInfo.setExtendMsg(cursor.getString(cursor
                .getColumnIndex(FIELD_MSG_EXTEND_MSG)));
        msgInfo.setPicPraised(cursor.getInt(cursor
                .getColumnIndex(FIELD_MSG_PIC_PRAISED)));
        // readtime is a VARCHAR column but is read with getLong, so the default '0' arrives as 0.
        msgInfo.setReadTime(cursor.getLong(cursor.getColumnIndex(FIELD_MSG_READTIME)));
        msgInfo.setSubType(cursor.getString(cursor.getColumnIndex(FIELD_MSG_SUBTYPE)));
        msgInfo.setMessageIden(cursor.getString(cursor.getColumnIndex(FIELD_MSG_MESSAGE_IDEN)));
        msgInfo.setFlag(cursor.getInt(cursor.getColumnIndex(FIELD_MSG_FLAG)));
        msgInfo.setServerMsgId(cursor.getString(cursor.getColumnIndex(FIELD_MSG_SERVER_MSGID)));
        msgInfo.setOrderNum(cursor.getLong(cursor.getColumnIndex(FIELD_MSG_ORDER_NUM)));
        return msgInfo;
    }

    /**
     * 根据用户id和后缀获取对应用户消息表名称
     *
     * @param myUid
     * @param suffix
     */
    public String getMsgTableName(String myUid, String suffix) {
        // myUid "u1" and suffix "c9" give "message_t_u1_c9"; both parts go into SQL statements
        // unquoted, so together they must form a valid SQLite identifier.
        return MsgInfoTbl.TABLE_MSG_PRE + "_" + myUid + "_" + suffix;
    }

    /**
     * 创建消息表
     *
     * @param tableName
     * @return
     */
    public synchronized boolean createMsgTable(String tableName) {
        boolean result = false;

        // A plain CREATE TABLE fails if the table exists, so callers check ifExistTableName first,
        // as addMsg does. msg_id as PRIMARY KEY lets addMsg's REPLACE overwrite a message with the
        // same id. readtime defaults to '0', the unread marker tested by setMsgRead and the
        // read-state filters, and processed defaults to 1, flag and order_num to 0.
        String sql = "CREATE TABLE " + tableName + " ("
                + MsgInfoTbl.FIELD_MSG_ID + " VARCHAR PRIMARY KEY, "
                + MsgInfoTbl.FIELD_MSG_FROMID + " VARCHAR, "
                + MsgInfoTbl.FIELD_MSG_TOID + " VARCHAR, "
                + MsgInfoTbl.FIELD_MSG_TYPE + " VARCHAR, "
                + MsgInfoTbl.FIELD_MSG_CONTENT + " VARCHAR, "
                + MsgInfoTbl.FIELD_MSG_EXTRA + " VARCHAR, "
                + MsgInfoTbl.FIELD_MSG_TIMESTAMP + " VARCHAR,"
                + MsgInfoTbl.FIELD_MSG_SEND_STATUS + " INTEGER,"
                + MsgInfoTbl.FIELD_MSG_OWNER + " VARCHAR,"
                + MsgInfoTbl.FIELD_MSG_PROCESSED + " INTEGER DEFAULT 1,"
                + MsgInfoTbl.FIELD_MSG_THUMBNAIL + " VARCHAR,"
                + MsgInfoTbl.FIELD_MSG_AUDIO_READTIME + " VARCHAR,"
                + MsgInfoTbl.FIELD_MSG_EXTEND_MSG + " VARCHAR,"
                + MsgInfoTbl.FIELD_MSG_PIC_PRAISED + " INTEGER DEFAULT "
                + MsgInfo.PIC_PRAISED_DEFAULT + ","
                + MsgInfoTbl.FIELD_MSG_READTIME + " VARCHAR DEFAULT '0' ,"
				+ FIELD_MSG_SUBTYPE + " VARCHAR ,"
				+ FIELD_MSG_MESSAGE_IDEN + " VARCHAR,"
				+ FIELD_MSG_FLAG + " INTEGER DEFAULT 0,"
                + FIELD_MSG_SERVER_MSGID + " VARCHAR,"
                + FIELD_MSG_ORDER_NUM + " INTEGER DEFAULT 0"
                + ")";

        try {
            SQLiteDatabase database = WmDbHelper.getInstance()
                    .getSqliteDatabase();
            database.execSQL(sql);
            result = true;
        } catch (Exception e) {
            // Failure is logged and false returned; addMsg ignores this result, so its insert that
            // follows also fails and is logged there.
            Log.e(TAG, e.toString());
        }
        return result;
    }
}
