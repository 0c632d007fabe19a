/*
 * Application class that keeps the global context, the screen size and SDK setup, and sends text
 * from several input sources to the translation screen. Inputs come from the floating ball menu
 * (camera, full-screen capture, region capture, home) and from domethod (txt, Word, PDF, image,
 * camera, empty edit). Images go through OCRSDK, PDFs are rendered to bitmaps and OCR'd page by
 * page on a background thread, and Word files are read with Apache POI. Each path that yields text
 * ends in languageMethod, which stores the text in DataUtil.ocrResult and starts LanguageActivity.
 * onCreate sets the static context, instance and screen size that the other members read.
 */
package com.drarovia.sltranslate.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import com.drarovia.sltranslate.Activity.MainActivity;
import com.drarovia.sltranslate.Activity.ToolTypeEnum;
import com.drarovia.sltranslate.Bean.ChangeFloatBean;
import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.MLSDK.LanguageActivity;
import com.drarovia.sltranslate.MLSDK.LanguageSDK;
import com.drarovia.sltranslate.MLSDK.OCRSDK;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Util.DataUtil;
import com.drarovia.sltranslate.Util.FileUtils;
import com.drarovia.sltranslate.Util.ImgUtil;
import com.drarovia.sltranslate.Util.LayoutDialogUtil;
import com.drarovia.sltranslate.Util.LogUtil;
import com.drarovia.sltranslate.Util.TimeUtils;
import com.drarovia.sltranslate.wxapi.PhoneUtil;
import com.drarovia.sltranslate.wxapi.YYPaySDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyfloatexpandlibrary.Core.menu.MenuItem;
import com.youyi.yyfloatexpandlibrary.FloatBallManager;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;

public class MyApp extends Application {
    /**
     * Default display height and width in pixels, captured once in onCreate; a later rotation does
     * not update them.
     */
    public static int mHeight;
    public static int mWidth;
    /**
     * Application context set in onCreate; null before then, so static callers must not run
     * earlier.
     */
    private static Context mContext;
    /**
     * The single Application object, published in onCreate so callbacks and other classes can
     * reach its instance methods.
     */
    private static MyApp instance;
    /**
     * Activities registered through addActivity, finished in order by exit.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static final String TAG = "MyApp";
    /**
     * Guards the YYSDK and YYPerUtils setup so it runs only on the first startInit call.
     */
    private boolean mHasSet;

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Screen size must be known before pdfToBitmaps runs, because it sizes every page bitmap
        // from mWidth.
        setWidthAndHeight();
    }

    /**
     * Sets up the storage, HTTP, language and payment SDKs; callers decide when, as it is not run
     * from onCreate. All steps share one try, so an exception in one step skips every step after
     * it.
     */
    public void startInit() {
        try {

            // Only these two calls are once-only; the calls after the block run again on each
            // startInit.
            if (!mHasSet) {
                mHasSet = true;
                YYSDK.getInstance().init(this);
                YYPerUtils.initContext(this);
            }
            // Runs before the SDK setup below, replacing the process-wide StrictMode VM policy.
            resolveProvideFile();

            HistoryBeanSqlUtil.getInstance().initDbHelp(this);

            // The HTTP SDK gets the current version from ADSDK and a device ID from PhoneUtil.
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));

            LanguageSDK.getInstance().init();
            YYPaySDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up ADSDK separately from startInit; an exception is logged and swallowed.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveProvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is built from a new builder, so it replaces any VM policy set before.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getHeight and getWidth give the raw display size in pixels for the current orientation.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each registered activity, then ends the process with System.exit(0), so code after
     * this call does not run.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the floating ball with four menu actions when showFloat is true, or hides it when
     * false. Showing needs overlay permission first.
     */
    public void showFloat(boolean showFloat) {
        if (showFloat) {
            // Without overlay permission the user is warned, sent to the permission screen and the
            // method returns early, so no ChangeFloatBean is posted.
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限");
                YYPerUtils.openOp();
                return;
            }
            // Menu order is camera, full-screen OCR, region OCR, then home.
            List<MenuItem> menuItemList = new ArrayList<>();
            menuItemList.add(new MenuItem(getDrawable(R.drawable.a_camera)) {
                @Override
                public void action() {
                    MyApp.getInstance().domethod(MyApp.getContext(), ToolTypeEnum.Camera);
                }
            });
            menuItemList.add(new MenuItem(getDrawable(R.drawable.action_full)) {
                @Override
                public void action() {
                    fullOCR();
                }
            });
            menuItemList.add(new MenuItem(getDrawable(R.drawable.action_cut)) {
                @Override
                public void action() {
                    cutOCR();
                }
            });
            menuItemList.add(new MenuItem(getDrawable(R.drawable.action_home)) {
                @Override
                public void action() {
                    Intent intent = new Intent(MyApp.getContext(), MainActivity.class);
                    // NEW_TASK is needed because the start comes from the application context;
                    // CLEAR_TOP brings back an existing MainActivity and drops activities above
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                }
            });

            // Sets the ball icon and a size of 50 before the ball is created and shown.
            FloatBallManager.style(getContext(), 50, R.drawable.floaticon);
            FloatBallManager.initSinglePageFloatball(getContext(), true, false, menuItemList);
            FloatBallManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                @Override
                public void onFloatBallClick() {

                }
            });
            FloatBallManager.show(getContext());
        } else {
            FloatBallManager.hide();
        }
        // Posted after both show and hide, each time with true.
        EventBus.getDefault().post(new ChangeFloatBean(true));
    }

    /**
     * Captures the whole screen, writes it to a JPG named by TimeUtils.createID, then OCRs the
     * file through ocrPath.
     */
    private void fullOCR() {
        YYScreenCutSDK.getInstance().cutFull(getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean hasP, Bitmap bitmap) {
                // The bitmap is saved and then decoded again in ocrPath, so OCR works on the saved
                // JPG.
                String path = ImgUtil.saveBitmapToAPPFileJPG(bitmap, TimeUtils.createID());
                ocrPath(getContext(), path);
            }
        });
    }

    /**
     * Same as fullOCR but the user selects a rectangle first; null is passed as the second cutRect
     * argument.
     */
    private void cutOCR() {
        YYScreenCutSDK.getInstance().cutRect(getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean hasP, Bitmap bitmap) {
                String path = ImgUtil.saveBitmapToAPPFileJPG(bitmap, TimeUtils.createID());
                ocrPath(getContext(), path);
            }
        });
    }

    /**
     * Starts the flow for one tool type; types without a case here do nothing. Txt, Pdf, Image and
     * Camera ask for permission first and continue only if it is granted; Word asks inside
     * choseWord after a confirm dialog.
     */
    public void domethod(Context context, ToolTypeEnum toolTypeEnum) {
        switch (toolTypeEnum) {
            case Txt://选择txt
                YYPerUtils.sdThree(context,"权限申请目的：\n用于读取本地txt文件、pdf文件、wrod文件", new OnPerListener() {
                    @Override
                    public void result(boolean hasP, String ok) {
                        if (hasP) {
                            choseTxt(context);
                        }
                    }
                });
                break;
            case Word://选择word
                choseWord(context);
                break;
            case Pdf://选择PDF
                YYPerUtils.sdThree(context,"权限申请目的：\n用于读取本地txt文件、pdf文件、wrod文件", new OnPerListener() {
                    @Override
                    public void result(boolean hasP, String ok) {
                        if (hasP) {
                            chosePdf(context);
                        }
                    }
                });
                break;
            case Edit://编辑
                // Both shared results are cleared so LanguageActivity opens with no source or
                // translated text.
                DataUtil.ocrResult = "";
                DataUtil.toResult = "";
                mIntent = new Intent(context, LanguageActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // an Activity context starts it in its own task.
                if (context instanceof MyApp) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(mIntent);
                break;
            case Image://选择图片
                // Picks exactly one image (count 1), then sends it to cropping and OCR.
                YYPerUtils.sdMIThree(context,"本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean hasP, String ok) {
                        if (hasP) {
                            YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean original) {
                                    // Only the first selected photo is used; the pick was limited
                                    // to one.
                                    String path = list.get(0).path;
                                    cutAndOcrPath(context, path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
            case Camera://拍照
                YYPerUtils.cameraThree(context,"相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean hasP, String ok) {
                        if (hasP) {
                            YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean original) {
                                    cutAndOcrPath(context, list.get(0).path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
        }

    }

    private void chosePdf(Context context) {
        // Lets the user pick one pdf file; when the result is positive the first path is rendered
        // and OCR'd.
        YYPickSDK.getInstance(context).choseFile("pdf", 1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean hasP, String ok, List<String> list) {
                if (hasP) {
                    pdfToPng(context,list.get(0));
                }
            }
        });
    }

    /**
     * Runs on BackgroundExecutor because rendering every page and starting OCR is heavy. Each
     * page's OCR callback appends its text and a newline to mBf and raises mOcrNum. When the count
     * equals the page count the joined text goes to languageMethod. Example: three pages where
     * page 2 fails give "page1\npage3\n".
     */
    private void pdfToPng(Context context,String pdfPath) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Bitmap> bitmapList = pdfToBitmaps(pdfPath);
                    // A null list (render error or out of memory) or a PDF with no pages shows the
                    // failure toast instead.
                    if(bitmapList!=null&&bitmapList.size()!=0) {
                        // Buffer and counter are reset before any OCR starts, so callbacks from
                        // this run count from zero.
                        mBf = new StringBuffer();
                        mOcrNum = 0;
                        for (int i=0;i<bitmapList.size();i++) {
                            Bitmap bitmap = bitmapList.get(i);
                            OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
                                @Override
                                public void result(boolean success, String msg) {
                                    if(success) {
                                        mBf.append(msg);
                                        mBf.append("\n");
                                    }
                                    // The counter rises on failure too; otherwise one failed page
                                    // would keep the total from ever being reached.
                                    mOcrNum++;
                                    LogUtil.d(TAG,"识别结果：" + mOcrNum +":" + bitmapList.size() + ":" + msg);
                                    if(mOcrNum==bitmapList.size()) {
                                        languageMethod(context, mBf.toString());
                                    }
                                }
                            });
                        }

                    } else {
                        ToastUtil.err("识别失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("识别失败");
                }
            }
        });
    }
    /**
     * Count of finished OCR callbacks in the current pdfToPng run.
     */
    private int mOcrNum;
    /**
     * Text gathered from OCR'd PDF pages; StringBuffer is synchronized on each append.
     */
    private StringBuffer mBf;

    /**
     * Returns null on any exception, or when memory runs out, discarding pages already rendered
     * and closing what was opened. Every page stays in memory until the list is released.
     */
    public List<Bitmap> pdfToBitmaps(String pdfPath) {
        List<Bitmap> bitmaps = new ArrayList<>();
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page currentPage = null;
        try{
            fileDescriptor = ParcelFileDescriptor.open(new File(pdfPath),ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            // 调用PdfRenderer的openPage方法打开指定序列的页面
            int count = pdfRenderer.getPageCount();
            // PdfRenderer allows only one page open at a time, so each page is closed before the
            // next is opened.
            for (int i=0;i<count;i++) {
                currentPage = pdfRenderer.openPage(i);
                float scale = currentPage.getHeight() / (float) currentPage.getWidth();
                // Width is twice the screen width and the height keeps the page ratio. For a 1080
                // px screen and a 595 x 842 page, scale is about 1.415 and the bitmap is 2160 x
                // 3056, about 26 MB at 4 bytes per pixel.
                Bitmap realBitmap = Bitmap.createBitmap(mWidth * 2, (int) (mWidth * 2 * scale), Bitmap.Config.ARGB_8888);
                currentPage.render(realBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(realBitmap);
                currentPage.close();
                // Cleared so the catch block does not close a page that is already closed.
                currentPage = null;
            }
            pdfRenderer.close();
            return bitmaps;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            try {
                // The renderer closes the descriptor it was given.
                if (currentPage != null) {
                    currentPage.close();
                }
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                } else if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shows a confirm dialog before picking, asks for storage permission, then lets the user pick
     * one doc or docx file. The file is read on a background thread and its text, or the
     * converter's error text, goes to languageMethod.
     */
    private void choseWord(Context context) {
        LayoutDialogUtil.showSureDialog(context, "温馨提示", "目前仅支持导入2003版本word，请确认版本一样再导入哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean yes) {
                if (yes) {
                    YYPerUtils.sdThree(context,"本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean hasP, String ok) {
                            if (hasP) {
                                YYPickSDK.getInstance(context).choseFileList(1, false, new YYPickSDK.OnPickListener() {
                                    @Override
                                    public void result(boolean hasP, String ok, List<String> list) {
                                        if (hasP) {
                                            String path = list.get(0);
                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        File selectFile = new File(path);
                                                        // Suffix is the text after the last dot. "notes.doc"
                                                        // gives "doc". With no dot, lastIndexOf returns -1,
                                                        // so the whole name is the suffix.
                                                        String suffix = selectFile.getName().substring(selectFile.getName().lastIndexOf(".") + 1);
                                                        mDoc2String = "";
                                                        // The match is exact and case-sensitive. Only "doc"
                                                        // goes to the HWPF reader; "DOC", "docx" or anything
                                                        // else goes to the XWPF reader.
                                                        if (suffix.equals("doc")) {
                                                            mDoc2String = doc2String(selectFile);
                                                        } else {
                                                            mDoc2String = docx2String(selectFile);
                                                        }

                                                        languageMethod(context, mDoc2String);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtil.err("识别失败");
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }, "doc", "docx");

                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * Text from the last Word file read, set on the background thread before languageMethod.
     */
    private String mDoc2String;

    /**
     * Picks one txt file and reads it whole into a String on the pick callback's thread, then
     * sends it to languageMethod.
     */
    private void choseTxt(Context context) {
        YYPickSDK.getInstance(context).choseFile("txt", 1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean hasP, String ok, List<String> list) {
                if (hasP) {
                    String txtPath = list.get(0);
                    String txtContent = FileUtils.readFileToString(new File(txtPath));

                    languageMethod(context, txtContent);
                }
            }
        });
    }

    /**
     * Opens a rectangular crop on the image; only when the crop result is positive is the bitmap
     * OCR'd. OCR text opens the translation screen; an OCR error message is shown as a toast.
     */
    private void cutAndOcrPath(Context context, String path) {
        YYCutSDK.getInstance(getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean hasP, String path, Bitmap bitmap) {
                if (hasP) {
                    OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            if (success) {
                                languageMethod(context, msg);
                            } else {
                                ToastUtil.err(msg);
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Decodes the file at path into a full-size bitmap and OCRs it. Success goes to
     * languageMethod, failure shows the returned message.
     */
    private void ocrPath(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                if (success) {
                    languageMethod(context, msg);
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    /**
     * Reads a binary .doc (Word 97-2003) through POIFSFileSystem and HWPF. Paragraph texts are
     * joined with nothing between them. Any exception, including one caused by ex staying null
     * after an open error, returns the fixed error string instead of throwing.
     */
    public static String doc2String(File file) {
        try {
            StringBuffer sb = new StringBuffer();
            WordExtractor ex = null;
            try {
                POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(file));
                ex = new WordExtractor(fs);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the stream or extractor could not be created, ex is null here and the outer catch
            // handles the exception.
            String[] str = ex.getParagraphText();
            for (String s : str) {
                sb.append(s);
            }
            return sb.toString();
        }catch (Exception e) {
            return "识别错误";
        }
    }

    /**
     * Reads an OOXML .docx with XWPFDocument and returns its full text. Any exception while
     * reading returns the fixed error string, and the stream is closed in finally on both paths.
     */
    public static String docx2String(File file) throws IOException {
        InputStream in = null;
        String text = "";
        try {
            in = new FileInputStream(file.getAbsolutePath());
            XWPFDocument doc = new XWPFDocument(in);
            XWPFWordExtractor extractor = new XWPFWordExtractor(doc);
            text = extractor.getText();
        }catch (Exception e) {
            return "识别错误";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * The last intent built by domethod or languageMethod; replaced on each call.
     */
    private Intent mIntent;

    /**
     * Hands text to the translation screen through shared DataUtil fields, not intent extras: the
     * source text is stored, the old translation is cleared, then LanguageActivity is started. It
     * can be called from background and callback threads.
     */
    private void languageMethod(Context context, String msg) {
        DataUtil.ocrResult = msg;
        DataUtil.toResult = "";
        mIntent = new Intent(context, LanguageActivity.class);
        if (context instanceof MyApp) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }


}
