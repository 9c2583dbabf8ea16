/*
 * Describes one expression package and maps a package's server archive path to the folder of PNG
 * files unpacked for the current user. The three path helpers share one rule. They append
 * serverRes to the logged-in user's expression save path, cut the result after its last slash and
 * add "png/". Each of them therefore reads LoginManager.loginUserInfo and needs a logged-in user.
 * getSortedExpressionFileNamesFromLocal lists that folder and orders the names by their trailing
 * number. getExpressionPackage builds a filled-in descriptor for a fixed set of package ids, with
 * server path, counts and built-in icons.
 */
package com.bellabex.openchat.bean;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.FileUtil;
import com.bellabex.openchat.core.util.ResUtil;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResString;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
* @ClassName: ExpressionPackage 
* @Description: 用这个类来封装各个表情分类（表情包）。
 * 
 */
public class ExpressionPackage implements Serializable{
	
	private static final String TAG = ExpressionPackage.class.getSimpleName();
	
	/**表情包类型*/
	public static int TYPE_DALMELIA = 1;
	/**表情包类型*/
	public static int TYPE_EMOJI = 2;
	/**表情包类型*/
	public static int TYPE_PAS = 3;
	
	/**表情包资源类型*/
	public static int RESOURCE_TYPE_IN = 1;//内置
	/**表情包资源类型*/
	public static int RESOURCE_TYPE_DOWNLOAD = 2;//下载
	
	/**表情包标识*/
	public String id;
	
	/**表情包类型*/
	public int type;
	
	/**表情包资源类型*/
	public int resourceType;
	
	/**表情包字符串标题*/
	public String title;
	
	/**表情包大小*/
	public String size;
	
	/**表情个数*/
	public int expCount;
	
	/**表情包logo*/
	public ExpressionResource logo;
	
	/**表情的图片：表情图标平常的显示资源*/
	public ExpressionResource iconNor;
	
	/**表情的图片：表情图标按下时的显示资源*/
	public ExpressionResource iconHover;
	
	/**
	 * Server path of the package archive, such as "/emoji/system/4/package.zip"; the static
	 * helpers keep only the part up to its last slash to find the local folder.
	 */
	public String serverRes;
	
	/**
	 * Returns the PNG file names in the package's local png folder, sorted by trailing number. It
	 * returns null when serverRes is null, when the folder is missing or when anything throws, and
	 * an empty array when the folder holds no PNG files.
	 */
	public static String[] getSortedExpressionFileNamesFromLocal(String serverRes){
		String[] fileNames = null;
		try {
			if (null != serverRes) {
				//文件下载的目标路径
				String targetPath = FileUtil.getExpressionPackageSavePath(LoginManager.loginUserInfo.getId())+serverRes;
				// Worked example: save path P and serverRes "/emoji/system/4/package.zip" give P +
				// "/emoji/system/4/package.zip", which is cut after the last slash to P +
				// "/emoji/system/4/" before "png/" is appended.
				targetPath = targetPath.substring(0, targetPath.lastIndexOf("/")+1)+"png/";
				File targetDir = new File(targetPath);
				if (targetDir.exists() && targetDir.isDirectory()) {
					// File.listFiles returns null on an I/O error; the loop below would then
					// throw, and the catch leaves the result null.
					File[] listFiles = targetDir.listFiles();
					
					List<String> list = new ArrayList<String>();
					
					for (File file : listFiles) {
						// The ".png" test is case-sensitive, and subfolders are skipped even if
						// their names end that way.
						if (file.isFile()) { //png文件才做显示
							if (file.getName().endsWith(".png")) {
								list.add(file.getName());
							}
						}
					}
					
					String[] names = list.toArray(new String[list.size()]);
					
					// Sorts the array in place; the same array is returned.
					fileNames = sortExpressionFileNames(names);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileNames;
	}
	
	/**
	 * Bubble sort by the number at the end of each name, done in place on the given array. A swap
	 * happens only when the left number is strictly greater, so names with equal numbers keep
	 * their listing order, and an empty array passes through untouched. Example: {"e10.png",
	 * "e2.png", "a.png"} has numbers 10, 2 and -1 and ends as {"a.png", "e2.png", "e10.png"},
	 * where plain text order would put e10 before e2.
	 */
	private static String[] sortExpressionFileNames(String[] fileNames){
		for (int i = fileNames.length-1; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				int sortNum1 = getSortNumFromExpressionFileName(fileNames[j]);
				int sortNum2 = getSortNumFromExpressionFileName(fileNames[j+1]);
				if(sortNum1 > sortNum2){
					String t = fileNames[j+1];
					fileNames[j+1] = fileNames[j];
					fileNames[j] = t;
				}
			}
		}
		return fileNames;
	}
	
	/**
	 * Drops the last extension, reads the run of decimal digits at the end of what remains and
	 * returns it as an int. It returns -1 when there is no such run or the run does not fit in an
	 * int. Example: "face_07.png" becomes "face_07" and the run "07" parses to 7, while "face.png"
	 * gives -1.
	 */
	private static int getSortNumFromExpressionFileName(String fileName){
		int sortNum = -1;
		try {
			if (null != fileName) {
				if (fileName.contains(".")) {
					// Only the text from the last dot onward is removed, so "a.b3.png" becomes
					// "a.b3" and reads 3.
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
				}
				
				int index = -1;
				// Walks backward from the end and stops at the first non-digit, which leaves index
				// at the leftmost digit of the trailing run.
				for (int i = fileName.length()-1; i >=0; i--) {
					char c = fileName.charAt(i);
					if (c >= '0' && c <= '9') {
						index = i;
					}else{
						break;
					}
				}
				
				if (index != -1) {
					String s = fileName.substring(index);
					// A run too long for an int makes parseInt throw, and the empty catch below
					// turns that into -1.
					sortNum = Integer.parseInt(s);
				}
			}
		} catch (Exception e) {
		}
		return sortNum;
	}
	
	//判断这个serverRes是否存在这样的一个表情包
	public static boolean existExpressionPackage(String serverRes){
		// True as soon as the png folder exists, even when it is empty. There is no try block
		// here, so an exception from reading the login user reaches the caller.
		boolean exist = false;
		//文件下载的目标路径
		String targetPath = FileUtil.getExpressionPackageSavePath(LoginManager.loginUserInfo.getId())+serverRes;
		targetPath = targetPath.substring(0, targetPath.lastIndexOf("/")+1)+"png/";
		File targetDir = new File(targetPath);
		if (targetDir.exists() && targetDir.isDirectory()) {
			exist = true;
		}
		return exist;
	}
	
	/**
	 * Returns the same png folder path as the other helpers without checking that it exists. The
	 * path ends with a slash, so a file name can be appended directly.
	 */
	public static String getExpressionThumbnailPath(String serverRes){
		
		//文件下载的目标路径
		String targetPath = FileUtil.getExpressionPackageSavePath(LoginManager.loginUserInfo.getId())+serverRes;
		targetPath = targetPath.substring(0, targetPath.lastIndexOf("/")+1)+"png/";
		
		return targetPath;
	}
	
	/**
	 * Builds a descriptor for one of the fixed PasterExpressionInfo ids and returns null for any
	 * other id. Every branch sets the type to TYPE_PAS and the id to the decimal text of pasterId.
	 * Each also sets built-in resource types for the icons and logo, plus a fixed title, count,
	 * display size and server archive path.
	 */
	public static ExpressionPackage getExpressionPackage(int pasterId) {

		ExpressionPackage eP = null;

		if (pasterId == PasterExpressionInfo.TYPE_COS) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			// The package itself is marked as downloaded content while its icons and logo stay
			// built-in resources.
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_cos_expression();

			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_cos_expression();

			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_cos_logo();

			eP.title = LoginManager.applicationContext.getString(ResString.getString_expression_cos());
			eP.expCount = 16;
			eP.size = "0.99M";
			eP.serverRes = "/emoji/system/4/package.zip";
		} else if (pasterId == PasterExpressionInfo.TYPE_PASTER) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_paster_expression();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_paster_expression();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_paster_logo();
			
			eP.title = LoginManager.applicationContext.getString(ResString.getString_expression_paster()); 
			eP.expCount = 60;
			eP.size = "2.50M";
			eP.serverRes = "/emoji/system/1/package.zip";
		} else if (pasterId == PasterExpressionInfo.TYPE_CAT) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_cat_expression();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_cat_expression();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_cat_logo();
			
			eP.title = LoginManager.applicationContext.getString(ResString.getString_expression_cat()); 
			eP.expCount = 15;
			eP.size = "0.61M";
			eP.serverRes = "/emoji/system/6/package.zip";
		} else if (pasterId == PasterExpressionInfo.TYPE_YOYO) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_yoyo_expression();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_yoyo_expression();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_yoyo_logo();
			
			eP.title = ResUtil.getString(ResString.getString_expression_yoyo()); 
			eP.expCount = 20;
			eP.size = "1.01M";
			eP.serverRes = "/emoji/system/8/package.zip";
		} else if (pasterId == PasterExpressionInfo.TYPE_UNCLE_MAO) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_uncle_mao();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_uncle_mao();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_uncle_mao_logo();
			
			eP.title = ResUtil.getString(ResString.getString_expression_uncle_mao()); 
			eP.expCount = 15;
			eP.size = "0.55M";
			eP.serverRes = "/emoji/system/7/package.zip";
		} else if (pasterId == PasterExpressionInfo.TYPE_IKKYU) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_ikkyu_expression();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_ikkyu_expression();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_ikkyu_logo();
			
			eP.title = ResUtil.getString(ResString.getString_expression_ikkyu()); 
			eP.expCount = 15;
			eP.size = "0.35M";
			eP.serverRes = "/emoji/system/5/package.zip";
		} else if (pasterId == PasterExpressionInfo.TYPE_ERRENZHUAN) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			// Unlike the other branches, this package is marked built-in and uses separate
			// drawables for the normal and pressed icons.
			eP.resourceType = RESOURCE_TYPE_IN;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_errenzhuan_expression_nor();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_errenzhuan_expression_hover();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			
			eP.title = ResUtil.getString(ResString.getString_expression_errenzhuan()); 
			eP.expCount = 16;
			eP.size = "0.92M";
			eP.serverRes = "/emoji/system/9/package.zip";
		}  else if (pasterId == PasterExpressionInfo.TYPE_YAOJI_WM) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_yaoji_wm();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_yaoji_wm();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_yaoji_wm_logo();
			
			eP.title = ResUtil.getString(ResString.getString_expression_yaoji_wm()); 
			eP.expCount = 12;
			eP.size = "0.45M";
			eP.serverRes = "/emoji/system/11/package.zip";
		}  else if (pasterId == PasterExpressionInfo.TYPE_QUNZU) {
			eP = new ExpressionPackage();
			eP.id = pasterId + "";
			eP.type = TYPE_PAS;
			eP.resourceType = RESOURCE_TYPE_DOWNLOAD;

			ExpressionResource iconNor = new ExpressionResource();
			eP.iconNor = iconNor;
			iconNor.resourceType = RESOURCE_TYPE_IN;
			iconNor.res = ResDrawable.getDrawable_qunzu_expression();
			
			ExpressionResource iconHover = new ExpressionResource();
			eP.iconHover = iconHover;
			iconHover.resourceType = RESOURCE_TYPE_IN;
			iconHover.res = ResDrawable.getDrawable_qunzu_expression();
			
			ExpressionResource logo = new ExpressionResource();
			eP.logo = logo;
			logo.resourceType = RESOURCE_TYPE_IN;
			logo.res = ResDrawable.getDrawable_expression_qunzu_logo();
			
			eP.title = ResUtil.getString(ResString.getString_expression_qunzu()); 
			eP.expCount = 16;
			eP.size = "0.69M";
			eP.serverRes = "/emoji/system/10/package.zip";
		}

		// Null here means pasterId matched none of the branches.
		return eP;
	}
	
}
