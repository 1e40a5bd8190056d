/*
 * Builds the app's storage locations. Some are relative path strings rooted at rootDir or at a
 * per-user folder. Others are concrete File objects under a few base folders: storageDir in the
 * external app files area, filesRootDir in internal files, and, before Android Q, the shared
 * external root or the public Pictures folder. Getters and helpers make a missing parent folder
 * with a single mkdir before returning, so callers usually get a folder that exists but a file
 * that does not. Apart from the copy helpers, only the trip, csv, log and log-zip helpers create
 * the file itself. cleanExpiredLogs relies on logDir and logFileForDate producing matching paths
 * so it can keep a bounded window of daily logs.
 */
package com.rallavex.pawfit.constant

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.annotation.RawRes
import com.rallavex.base.ext.appContext
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.Android_N_Utils
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getImageFileName
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.value.ConstValue
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

object StoreConstant {
    /**
     * Read on every access rather than cached, so paths built on it follow ConstValue.language at
     * call time.
     */
    @JvmStatic
    val rootDir: String
        get() = ConstValue.language

    /**
     * The user's folder is the uid passed through ConstValue.encode and is used as is, not placed
     * under rootDir.
     */
    @JvmStatic
    fun userDir(uid: String): String {
        return ConstValue.encode(uid)
    }

    /**
     * Looked up from the signed-in user on each access; uid "42" gives "42.jpg".
     */
    @JvmStatic
    val userAvatarFileName: String
        get() {
            val uid = AppUser.getCurrentUser().uid
            return "$uid.jpg"
        }

    const val s3BaseUrl = "https://userfiles.example/"

    @JvmStatic
    fun toAbsoluteUrl(url: String): String {
        return if (url.startsWith("http", true)) url else "$s3BaseUrl$url"
    }

    /**
     * The owner's picture sits in the user's img/profile folder and is named after the same uid,
     * e.g. <encoded uid>/img/profile/42.jpg.
     */
    @JvmStatic
    fun profileImagePath(uid: String): String {
        return "${userDir(uid)}/img/profile/$uid.jpg"
    }

    @JvmStatic
    fun profileImagePathByName(name: String): String {
        return "$rootDir/img/profile/$name"
    }

    /**
     * Shares the owner's profile folder; the pet_ prefix keeps pet pictures apart from the owner's
     * uid.jpg.
     */
    @JvmStatic
    fun petImagePath(uid: String, pid: String): String {
        return "${userDir(uid)}/img/profile/pet_$pid.jpg"
    }

    fun walkDirPath(): String {
        return "$rootDir/walk"
    }

    fun androidLogDirPath(): String {
        return "$rootDir/android_log"
    }

    @JvmStatic
    fun androidLogPath(name: String): String {
        return "${androidLogDirPath()}/$name"
    }

    fun feedbackDirPath(): String {
        return "$rootDir/feedback"
    }

    @JvmStatic
    fun feedbackPath(name: String): String {
        return "${feedbackDirPath()}/$name"
    }

    /**
     * Unlike the relative walkDirPath string, this resolves to a real File in
     * storageDir/walk_path. Reading storageDir first makes that parent exist, so the single mkdir
     * can succeed.
     */
    @JvmStatic
    fun walkPathFile(filename: String): File {
        val dir = File(storageDir, "walk_path")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return File(dir, filename)
    }

    /**
     * Same pattern as walkPathFile, with its own share_walk_path folder.
     */
    @JvmStatic
    fun shareWalkFile(filename: String): File {
        val dir = File(storageDir, "share_walk_path")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return File(dir, filename)
    }

    @JvmStatic
    fun liveShareFile(filename: String): File {
        val dir = File(storageDir, "live_share_path")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return File(dir, filename)
    }

    /**
     * @return <PhotoPath,ThumbPath>
     */
    @JvmStatic
    fun newPhotoPaths(): Pair<String, String> {
        // Both names share one millisecond stamp so a photo and its thumbnail pair up, e.g. 1700
        // gives walk/1700.jpg and walk/thumb_1700.jpg under rootDir. Two calls in the same
        // millisecond return the same pair.
        val time = System.currentTimeMillis()
        val photo = "${walkDirPath()}/$time.jpg"
        val thumb = "${walkDirPath()}/thumb_$time.jpg"
        File("").isDirectory
        return photo to thumb
    }

    /**
     * @return <VideoPath,ThumbPath>
     */
    @JvmStatic
    fun newVideoPaths(): Pair<String, String> {
        // Same pairing as newPhotoPaths; only the main file's extension differs, and the thumbnail
        // stays a jpg.
        val time = System.currentTimeMillis()
        val photo = "${walkDirPath()}/$time.mp4"
        val thumb = "${walkDirPath()}/thumb_$time.jpg"
        File("").isDirectory
        return photo to thumb
    }

    /**
     * newStorageFile("scan", "png") gives scan_<millis>.png in storageDir; with no arguments it
     * gives photo_<millis>.jpg. Nothing is written to disk.
     */
    @JvmOverloads
    fun newStorageFile(name: String? = null, type: String = "jpg"): File {
        val file = storageDir
        val filename = "${name ?: "photo"}_${System.currentTimeMillis()}.$type"
        return File(file, filename)
    }

    @JvmOverloads
    fun newTempFile(name: String? = null, type: String = "jpg"): File {
        val file = storageDir
        val filename = "${name ?: "photo"}_${System.currentTimeMillis()}.$type"
        val tmp = File(file, filename)
        // Removal is registered for when the JVM exits normally; the file is neither created nor
        // written here.
        tmp.deleteOnExit()
        return tmp
    }

    /**
     * A name containing separators points into subfolders of storageDir that are not created here.
     */
    @JvmStatic
    fun storageFile(filename: String): File {
        val dir = storageDir
        return File(dir, filename)
    }

    @JvmStatic
    fun safeZoneFile(safeZoneRecord: ISafeZoneRecord): File {
        val dir = storageDir
        return File(dir, safeZoneRecord.getImageFileName())
    }

    /**
     * 复制文件到应用存储目录
     * @param context Android上下文
     * @param uri 选中文件的URI
     * @return 复制后的File对象，无法打开输入流时返回null
     */
    @JvmStatic
    fun copyUriToTempFile(context: Context, uri: Uri): File? {
        // Returns null when the resolver yields no stream. Otherwise the whole stream is copied
        // into a new timestamped file in storageDir. Exceptions from opening or copying reach the
        // caller, and use closes both streams.
        return context.contentResolver.openInputStream(uri)?.use { inputStream ->
            // 创建临时文件
            val tempFile = newStorageFile()
            // 退出时删除临时文件
            tempFile.deleteOnExit()

            // 复制内容
            FileOutputStream(tempFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            // The last expression of the use block becomes the function's result.
            tempFile
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun copyRawResourceToCache(
        context: Context,
        @RawRes rawResId: Int,
        tempFileName: String
    ): File {
        // Writes into the app cache folder under the given name. Any existing file with that name
        // is overwritten, because outputStream truncates.
        val tempFile = File(context.cacheDir, tempFileName)
        // 使用 use 块自动处理输入输出流的关闭
        context.resources.openRawResource(rawResId).use { inputStream ->
            tempFile.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return tempFile
    }

    /**
     * Recomputed on each access. mkdir creates only the last level, the app-name folder inside the
     * external files area.
     */
    @JvmStatic
    val storageDir: File
        get() {
            val path = externalStoragePath
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            return file
        }

    @JvmStatic
    val externalStoragePath: String
        get() = "${App.context.getExternalFilesDir(null)}${File.separator}${Const.getAppName()}"

    /**
     * Shared external storage root plus the app-name folder, used by the pre-Q branches through
     * externalRootDir.
     */
    @JvmStatic
    val externalAppRootPath: String
        get() = "${Environment.getExternalStorageDirectory()}${File.separator}${Const.getAppName()}"

    @JvmStatic
    val externalRootDir: File
        get() {
            val path = externalAppRootPath
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            return file
        }

    /**
     * Gives a path relative to the shared storage root for display. From Q, if the root is R and
     * the files folder is R/X/files, the result is X/files/trips/. Before Q it is <app
     * name>/trips/, matching the folder that tripFile uses.
     */
    fun tripsPath(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalFilesDirectory.path.plus("${File.separator}trips${File.separator}").replace(
                "${Environment.getExternalStorageDirectory()?.path}/",
                ""
            )
        } else {
            "${Const.getAppName()}${File.separator}trips${File.separator}"
        }
    }

    /** tripsPath, tripFile, newTempFile and copyUriToTempFile under the names the screens call. */
    fun exportDisplayPath(): String = tripsPath()

    /**
     * Always creates the file when it is missing, because tripFile's default create = true
     * applies.
     */
    fun tripFileOrCreate(name: String): File = tripFile(name)

    fun csvFileOrCreate(name: String): File = tripFile(name)

    /**
     * Gives photo_<millis>.jpg in storageDir, marked for deletion on exit.
     */
    fun tempFile(): File = newTempFile()

    fun uriToFile(context: Context, uri: Uri): File? = copyUriToTempFile(context, uri)

    /**
     * From Q the trips folder sits in the app's external files folder, before Q under
     * externalRootDir. With create = false only the folder is ensured, and the returned File may
     * not exist. An IOException from createNewFile is not caught here.
     */
    @JvmOverloads
    fun tripFile(name: String, create: Boolean = true): File {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val logDir = File(externalFilesDirectory, "trips")
            if (!logDir.exists()) {
                logDir.mkdir()
            }
            File(logDir, name).apply {
                if (create && !exists()) {
                    createNewFile()
                }
            }
        } else {
            val logDir = File(externalRootDir, "trips")
            if (!logDir.exists()) {
                logDir.mkdir()
            }
            File(logDir, name).apply {
                if (create && !exists()) {
                    createNewFile()
                }
            }
        }

    }

    /**
     * Mirrors tripsPath with a csv folder, so the display path matches where csvFile writes.
     */
    fun csvDirPath(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalFilesDirectory.path.plus("${File.separator}csv${File.separator}").replace(
                "${Environment.getExternalStorageDirectory()?.path}/",
                ""
            )
        } else {
            "${Const.getAppName()}${File.separator}csv${File.separator}"
        }
    }

    /**
     * Same branching as tripFile, but in a csv subfolder. IOException is declared so Java callers
     * must handle it.
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun csvFile(name: String, create: Boolean = true): File {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val csvDir = File(externalFilesDirectory, "csv")
            if (!csvDir.exists()) {
                csvDir.mkdir()
            }
            File(csvDir, name).apply {
                if (create && !exists()) {
                    createNewFile()
                }
            }
        } else {
            val csvDir = File(externalRootDir, "csv")
            if (!csvDir.exists()) {
                csvDir.mkdir()
            }
            File(csvDir, name).apply {
                if (create && !exists()) {
                    createNewFile()
                }
            }
        }
    }

    @JvmStatic
    val downloadsDirPath: String
        get() = downloadsDir.absolutePath

    /**
     * The !! turns a null from getExternalFilesDir into a NullPointerException at this point.
     */
    @JvmStatic
    val downloadsDir: File
        get() = appContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    @JvmStatic
    val externalFilesDirectory: File
        get() = appContext().getExternalFilesDir(null)!!

    /**
     * A null or blank postfix falls back to wav: ("dog1", null) gives dog1_audioid.wav and
     * ("dog1", "mp3") gives dog1_audioid.mp3, both in storageDir.
     */
    @JvmStatic
    fun audioIdFile(identity: String, postfix: String?): File {
        val tail = if (!postfix.isNullOrBlank()) {
            "$identity${"_audioid"}.$postfix"
        } else {
            "$identity${"_audioid"}.wav"
        }
        return storageFile(tail)
    }

    @JvmStatic
    fun deleteAudioIdFiles(identity: String) {
        // Removes every audioIdFile for this identity, whatever its extension, since matching is
        // by prefix.
        deleteFilesWithPrefix(identity + "_audioid")
    }

    // Function to delete files with a specific prefix
    @JvmStatic
    fun deleteFilesWithPrefix(prefix: String) {
        // Only the top level of storageDir is scanned, and subfolders are skipped. A null listing
        // does nothing, and a failed delete is only logged.
        val directory = StoreConstant.storageDir
        // List files in the directory
        directory.listFiles()?.forEach { file ->
            // Check if the file is a regular file and starts with the target prefix
            if (file.isFile && file.name.startsWith(prefix)) {
                // Attempt to delete the file
                if (file.delete()) {
                    AppLog.debugTagged("StoreConstant", "Deleted file: ${file.name}")
                } else {
                    AppLog.debugTagged("StoreConstant", "Failed to delete file: ${file.name}")
                }
            }
        }
    }

    /**
     * The trans, breed-weight and log-zip helpers use fixed names, so every call returns the same
     * File and a new write replaces the previous one.
     */
    @JvmStatic
    fun transBinFile(): File {
        return File(storageDir, "trans.bin")
    }

    @JvmStatic
    fun transAudioIdFile(): File {
        return File(storageDir, "trans_audioid.bin")
    }

    @JvmStatic
    fun transWavFile(): File {
        return File(storageDir, "trans.wav")
    }

    @JvmStatic
    fun transMp3File(): File {
        return File(storageDir, "trans.mp3")
    }

    @JvmStatic
    fun breedWeightFile(): File {
        return File(storageDir, "breed_weight.json")
    }

    /**
     * Lives in filesRootDir/log_zip and is created empty if missing.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun logZipFile(): File {
        val logDir = logZipDir()
        return File(logDir, "log.zip").apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    @JvmStatic
    fun cleanExpiredLogs(calendar: Calendar) {
        // Walks back day by day from the given date over 14 days, adding up the sizes of existing
        // logs. The file whose size takes the total to 30 MB or more is still kept, and the walk
        // then stops. For 20 MB, 12 MB and 5 MB days, the first two are kept and the third is
        // deleted. Every other entry in logDir is deleted. Errors are logged and swallowed.
        try {
            val logDir = logDir()
            val logFiles = mutableListOf<File>()
            var totalSize = 0L
            for (i in 0 until 14) {
                val dayCalendar =
                    calendar.timeInMillis.calendar().apply {
                        add(Calendar.DATE, -i)
                    }
                // create = false keeps the check from making empty files for days that have no
                // log.
                logFiles.add(logFileForDate(dayCalendar, false))
            }
            val clearLogs = mutableSetOf<File>()
            for (logFile in logFiles) {
                if (logFile.exists()) {
                    totalSize += logFile.length()
                    // 30 MB
                    if (totalSize >= 31457280L) {
                        clearLogs.add(logFile)
                        break
                    }
                    clearLogs.add(logFile)
                } else {
                    continue
                }
            }
            // File equality compares paths. Matching works because logFileForDate builds its files
            // from the same logDir.
            logDir.listFiles()?.forEach {
                if (it !in clearLogs) {
                    it.delete()
                }
            }
        } catch (e: Exception) {
            AppLog.debugTagged("cleanExpireLogFile", AppLog.getStackTrace(e))
        }
    }

    /**
     * Daily logs live in internal storage, under filesRootDir/log.
     */
    @JvmStatic
    fun logDir(): File {
        val root = filesRootDir
        val file = File(root, "log")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    @JvmStatic
    fun logZipDir(): File {
        val root = filesRootDir
        val file = File(root, "log_zip")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    @JvmStatic
    val filesRootPath: String
        get() = "${getAppContext().filesDir}${File.separator}${Const.getAppName()}"

    @JvmStatic
    fun listLogFiles(): List<File> {
        // Sorted by file name as text, descending. The result is empty when the listing fails.
        return logDir().listFiles()?.toList().orEmpty().sortedByDescending { it.name }
    }

    @JvmStatic
    val filesRootDir: File
        get() {
            val path = filesRootPath
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            return file
        }

    @JvmStatic
    @Throws(IOException::class)
    fun logFileForDate(calendar: Calendar, create: Boolean = true): File {
        val logDir = logDir()
        // One file per day. Month and day are written without zero padding, and the month is
        // getMonth() + 1.
        val filename =
            "log_${calendar.getYear()}_${calendar.getMonth() + 1}_${calendar.getDayOfMonth()}.txt"
        return File(logDir, filename).apply {
            if (create && !exists()) {
                createNewFile()
            }
        }
    }

    @JvmStatic
    fun scanMediaFile(file: File?) {
        // A null file is ignored. Otherwise the media scanner indexes the path asynchronously, and
        // the callback only logs the path and the resulting Uri.
        val temp = file ?: return
        MediaScannerConnection.scanFile(
            App.instance,
            arrayOf(temp.toString()),
            null
        ) { path, uri ->
            AppLog.debug("notifyFile $path $uri")
        }
    }

    const val STORAGE_VERSION = 0

    /**
     * From Q the file lands in storageDir/media; before Q it goes to the public Pictures folder.
     */
    @JvmStatic
    fun mediaPictureUri(name: String): Pair<Uri, File> {
        val file = File(storageDir, "media")
        return publicPictureUri(name, file)
    }

    @JvmStatic
    fun externalCachePictureUri(name: String): Pair<Uri, File> {
        // Falls back to storageDir when the external cache folder is unavailable.
        val file = App.instance.externalCacheDir ?: storageDir
        return publicPictureUri(name, file)
    }



    @JvmStatic
    fun publicPictureUri(name: String, inAppFolder: File): Pair<Uri, File> {
        val filePicture =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString()
        // Before Q the inAppFolder argument is ignored. mkdir creates only the final folder.
        val myDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) inAppFolder else File(filePicture, Const.getAppName())
        if (!myDir.exists()) {
            myDir.mkdir()
        }
        val file = File(myDir, name)
        // Returns a shareable Uri together with the file: from Q in inAppFolder, before Q in the
        // public Pictures/<app name> folder.
        return Android_N_Utils.getUriForFile(file) to file
    }

    @JvmStatic
    val userAudioDirPath: String
        get() = "$userTrackDirPath/audio"

    @JvmStatic
    val userTrackDirPath: String
        get() {
            // A relative path built from the uid and DigestUtils.digest(uid), not placed under
            // rootDir. The !! throws when no user is signed in.
            val uid = AppUser.getCurrentUser()!!.uid
            return "rallavex/users/$uid-${DigestUtils.digest(uid)}/tr1"
        }

    /**
     * audioId 5 and petId 9 give <userTrackDirPath>/audio/5_9.mp3.
     */
    @JvmStatic
    fun userAudioPath(audioId: Long, petId: Long): String {
        return "$userAudioDirPath/${audioId}_$petId.mp3"
    }

    @JvmStatic
    val audioDirPath: String
        get() = "$rootDir/audio"

    /**
     * Same id-based naming as userAudioPath, but under rootDir/audio.
     */
    @JvmStatic
    fun audioPath(audioId: Long, petId: Long): String {
        return "$audioDirPath/${audioId}_$petId.mp3"
    }

    @JvmStatic
    fun audioWavPath(audioId: Long, petId: Long): String {
        return "$audioDirPath/${audioId}_$petId.wav"
    }

    /**
     * audioFileByIds returns the same storageDir path as this method.
     */
    @JvmStatic
    fun audioMp3File(audioId: Long, petId: Long): File {
        return File(storageDir, "${audioId}_$petId.mp3")
    }

    @JvmStatic
    fun audioWavFile(audioId: Long, petId: Long): File {
        return File(storageDir, "${audioId}_$petId.wav")
    }

    @JvmStatic
    fun audioFileByIds(audioId: Long, petId: Long): File{
        return File(storageDir, "${audioId}_$petId.mp3")
    }

    /**
     * The _remote suffix keeps this copy apart from the local <audioId>_<petId>.mp3 in the same
     * folder.
     */
    @JvmStatic
    fun remoteAudioFile(audioId: Long, petId: Long): File{
        return File(storageDir, "${audioId}_${petId}_remote.mp3")
    }
}
