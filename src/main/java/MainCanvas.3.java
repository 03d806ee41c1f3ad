import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

public class MainCanvas
    extends FullCanvas
    implements Runnable, CommandListener {
    private String[] TXT_ABOUT = {
        "☆示例游戏工作室 ",
        "000-00000000", "000-00000000", "contact@studio.example"};

    private static boolean FlgSoftKey1 = false; //键盘左功能键标志
    private static boolean FlgSoftKey2 = false; //键盘右功能键标志
    private static boolean FlgPushDecide = false; //键盘中心键标志
    private static boolean FlgPushUp = false; //键盘上标志
    private static boolean FlgPushDown = false; //键盘下标志
    private static boolean FlgPushLeft = false; //键盘左标志
    private static boolean FlgPushRight = false; //键盘右标志
    private static boolean FlgPushStar = false; //键盘*键标志
    private static boolean FlgPushShap = false; //键盘#键标志
    private static boolean key2Pressed = false; //键盘2标志．按下时
    private static boolean key8Pressed = false; //键盘8标志．按下时
    private static boolean key4Pressed = false; //键盘4标志．按下时
    private static boolean key6Pressed = false; //键盘6标志．按下时

    public static final byte INF_BAOCON = 5;
    public static final byte INF_BAOHP = 6;
    public static final byte INF_FIRECON = 7;
    public static final byte INF_FIREAP = 8;
    public static final byte INF_TOXCON = 9;
    public static final byte INF_TOXAP = 10;
    public static final byte INF_PRICE = 11;

    public static final byte TASK0_TALK = 0; //与老师对话
    public static final byte TASK1_PASSAGE = 1; //激活通道
    public static final byte TASK2_LETTER = 2; //拿书信
    public static final byte TASK3_LETTERBACK = 3; //还书信
    public static final byte TASK4_MOVESTAR = 4;
    public static final byte TASK5_HAIJIA = 5; //找海加
    public static final byte TASK6_WEST = 6; //去马户村
    public static final byte TASK7_LETTERBACK2 = 7; //再还一封信
    public static final byte TASK8_EAST = 8; //去第二道具商店
    public static final byte TASK9_STONE = 9; //提取心魔石
    public static final byte TASK10_BOSS = 10; //征服魔神

    public static final byte STUDY0_HOWTOGETMENU = 0; //教奇忽菜单用法
    public static final byte STUDY1_HOWTOTALK = 1; //怎样和NPC交谈的
    public static final byte STUDY2_HOWTOFIRE = 2; //怎样发射炎碧球
    public static final byte STUDY3_HOWTOACTIVEPASSAGE = 3; //活动装置
    public static final byte STUDY4_HOWTOINTOTHECAVE = 4; //进入密庭
    public static final byte STUDY5_HOWTOCHANGTHESKILL = 5; //如何转换技能
    public static final byte STUDY6_HOWTOEATMED = 6; //怎样服用药剂
    public static final byte STUDY7_HOWTOEVOCATION = 7; //怎样唤出孵化物
    public static final byte STUDY8_END = 8; //结束

    public static final byte CLUE_NONE = 0; //不出现提示
    public static final byte CLUE_MAPNAME = 1; //地图名称提示
    public static final byte CLUE_LEVELUP = 2; //升级提示
    public static final byte CLUE_EXP = 3; //经验值
    public static final byte CLUE_PICKUP = 4; //拾取文本
    public static final byte CLUE_ACTIVEPOINT = 5; //激活活动装置
    public static final byte CLUE_NORED = 6; //赤粉不足
    public static final byte CLUE_NOBLUE = 7;
    public static final byte CLUE_VICTORY = 8; // 赢了

    public DirectGraphics DG;
    public int color = 0;
    public int colorValue = 0;
    public int[] rgbData;
    public int[][] rainCoor = new int[2][2];

    public byte clueOnFlag = 1;
    public int indexTeacherSay = 0;
    public int indexHjSay = 0;
    public int indexChapSay = 0;
    public int indexMysterySay = 0;
    public boolean[] proSkill = new boolean[3];
    public byte taskIndex = 0;
    public byte studyIndex = 0;
    public boolean tchWantSay;
    public boolean hjWantSay;
    public boolean iWantExitGame = false;

    public int pro_fireCount = 1; //发射炎碧球的数目
    public int pro_toxinCount = 1; //毒攻击数量
    public int pro_fireHurtValue = 20; //火焰炸弹的威力
    public int pro_toxMaxTime = 40; //毒攻击的时限
    public int pro_baobaoMaxCount = 1; //孵化物数量
    public int pro_baobaoHP = 20; //孵化物HP

    public int item_DP = 5;
    public int item_MP = 0;
    public int item_HP = 0;

    public int item_fireCount = 0;
    public int item_toxinCount = 0;
    public int item_fireHurtValue = 0;
    public int item_toxMaxTime = 0;
    public int item_baobaoMaxCount = 0;
    public int item_baobaoHP = 0;
    public int zbIndex = 0;

    /**
     * 165 drop offsets, all filled by iniItemInf.
     */
    public int[][] itemDropCoor = new int[125+20+20][2];
    public SpriteAction[] sa = new SpriteAction[5 + 10];
    public byte proShotType = -1;
    public int[][] infItems;
    public Item[] items = new Item[125];
    public int itemShopIndex;
    public int itemShopFullCount;
    public int itemBodyIndex;
    public int itemBodyFullCount;
    public int itemBagIndex;
    public int itemBagFullCount;
    public int itemMeneyIndex;
    public int itemFloorIndex;
    public int itemFloorFullCount;
    public int saveLevelIndex = 0;
    public int saveMoneyIndex = 0;
    public int saveExpIndex = 0;

    public int saveItemBodyIndex = 0;
    public int saveItemBodyCount = 0;
    public int saveItemBagIndex = 0;
    public int savaItemBagCount = 0;
    public int saveRedCountIndex = 0;
    public int saveBlueCountIndex = 0;
    public int saveRCountIndex = 0;
    public int saveBCountIndex = 0;
    public int saveGCountIndex = 0;
    public int saveYCountIndex = 0;
    public int saveCarryIndex = 0;
    public int saveCarryCount = 0;
    public int saveSkillIndex = 0;
    public int saveSkillCount = 0;

    public int saveTaskIndex = 0;
    public int saveStudyIndex = 0;
    public int saveBoss1Index = 0;
    public int saveBoss2Index = 0;
    public int saveBoss3Index = 0;

    public int[][] infCarryPoints;
    public int CursorCol = 0;
    public int cursorStartShowInBag = 0;

    public int[][] enemyPostion = new int[30][2];

    private boolean isNewGame = true;
    private boolean firstGotoMenu = true;
    private boolean isLoadGame = false;

    public SP[] Sprites = new SP[28];
    private int chapmenIndex = 0; //土中的商人
    private int mysterymenIndex = 0;
    private int proIndex = 0; //主角
    private int teacherIndex = 0; //老师
    private int haijiaIndex = 0; //海家
    private int baobaoIndex = 0; //暴暴所拥有的所有孵化物索引
    private int baobaoFullCount = 0; //暴暴应由足够数目的孵化物
    private int fireIndex = 0; //炎碧球索引
    private int fireFullCount = 0; //准备足够数目的炎碧球
    private int enemyIndex = 0; //小怪物起始索引
    private int enemyFullCount = 0; //完整数目
    private int zoeticEnemyCount = 0; //活动的怪物数
    private int zoeticBaobaoCount = 0;
    private int baobaoBoneCount = 0; // 已经牺牲的暴暴个数

    private int zoeticBoss = 0; //活动的boss编号
    private boolean[] bossFettle = new boolean[3]; //boss状态

    private Map map = new Map();
    private int subMenuCursor = 0;
    public static int counter = 0;
    public static int SCREEN_W = 0;
    public static int SCREEN_H = 0;
    private int MainFlag = 0;
    private int GameFlag = 0;
    private boolean key_Running = true;
    public boolean isExitApp = false;
    private iApp app = null;
    private Thread thread = null;
    private boolean temp = false;
    private int menu_Cursor = 0;
    private boolean hasSound = false;
    private boolean soundSave = false;
    private Player rotateMusic = null;
    private InputStream is1 = null;
    private int level = 0;
    /**
     * Five save slots, each holding 51 values.
     */
    private int[][] GameSave = new int[5][51];
    private int buttonIndex = 0;
    private boolean buttonSelect = false;
    //about
    private int top = 5;
    private int stepLong = 18;
    private int snakeDir = 0;
    private static final int Dir_down = 0;
    private static final int Dir_up = 1;
    private static final int Dir_left = 2;
    private static final int Dir_right = 3;
    private static final int SnakeFlg_start = 1;
    private static final int SnakeFlg_playing = 2;
    private static final int SnakeFlg_failed = 3;
    private static final int SnakeFlg_win = 4;
    private int SnakeFlg = 0;

    private int snake_scr_l = 26, snake_scr_t = 45;
    private boolean snakeOut = false;
    private int[][][] map_snake = new int[8][7][2];
    private StringBuffer TXT_snake = null;
    private int indexSnake = 0;
    private boolean hasAte = true;

    private int eati = 6, eatj = 6;

    private Random rd;

    /**
     * These sizes read TXT_ABOUT, so it must stay declared above them. Field initializers run in
     * textual order, and TXT_ABOUT would still be null here otherwise.
     */
    private int[][] int_about_0 = new int[TXT_ABOUT[0].length()][2];
    private int[][] int_about_1 = new int[TXT_ABOUT[1].length()][2];
    private int[][] int_about_2 = new int[TXT_ABOUT[2].length()][2];
    private int[][] int_about_3 = new int[TXT_ABOUT[3].length()][2];

    private boolean[][] key_head = new boolean[TXT_ABOUT.length][2];

    private int snakeL = 0;
    private int snakeT = 0;
    private int[][] off_snake = new int[TXT_ABOUT[3].length()][2];

    private int loadTime = 10;
    //图片变量
    private Image img_logo[] = new Image[2];

    private Image img_font = null;
    private Image img_jt = null;
    private Image img_face[] = new Image[13];
    private Image img_npcWantSay;
    private Image img_proHead;
    private Image img_shop;

    public Image img_player;
    public Image img_baobao;
    public Image img_teacher;
    public Image img_chapmen;
    public Image img_mysteryMen;
    public Image img_haijia;
    public Image img_enemy0;
    public Image img_enemy1;
    public Image img_enemy2;
    public Image img_enemy3;
    public Image img_enemy4;
    public Image img_enemy5;
    public Image img_enemy6;
    public Image img_enemy7;
    private Image[] img_subMenu = new Image[16];
    private Image[] img_ui = new Image[5];
    private Image img_iconTox;
    private Image[] img_carryPoint = new Image[2];
    private Image[] img_itme = new Image[23];
    private Image img_bottomMenu;
    private Image img_hand;
    private Image img_shadow;

    private Image img_worldMap;
    private Image img_point;

    public Command okCmd = new Command("确定", Command.OK, 1);
    public Command cancelCmd = new Command("取消", Command.CANCEL, 1);
    public Form inputForm;
    public TextField text;
    String roleName = "";
    static boolean isRun;

    public MainCanvas(iApp midlet) {
        // The screen size is fixed at 176x208 and is not taken from getWidth or getHeight.
        SCREEN_W = 176;
        SCREEN_H = 208;

        isRun = true;
        iniItemInf();
        // rd must exist before setSnake, which draws the food position from it.
        rd = new Random();
        app = midlet;
        loadMusic();
        setSnake();
        // One readData call per save slot. The count 5 matches the first dimension of GameSave.
        for (int i = 0; i < 5; i++) {
            readData(i);
        }
        //*************************************线程开始
        thread = new Thread(this);
        // The thread starts last, so run() sees the items, music, snake and save data already set
        // up.
        thread.start();
    }

    public void inputNameScreen() {
        inputForm = new Form("请输入主角名字：");
        // The name is limited to 20 characters.
        text = new TextField("", "", 20, TextField.ANY);
        inputForm.append(text);
        inputForm.addCommand(okCmd);
        inputForm.addCommand(cancelCmd);
        inputForm.setCommandListener(this);
        iApp.display.setCurrent(inputForm);
    }

    public void commandAction(Command c, Displayable d) {
        if (d == inputForm) {
            boolean is = false;
            if (c == okCmd) {
                roleName = text.getString();
                // An empty name keeps the form on screen. Cancel returns to the canvas and leaves
                // roleName as it was.
                if (roleName != null && roleName.length() > 0) {
                    is = true;
                }
                else {
                    roleName = "";
                }
            }
            else if (c == cancelCmd) {
                is = true;
            }
            if (is) {
                iApp.display.setCurrent(app.mc);
            }
        }
    }

    public void iniItemInf() {
        int tmpLen = 16;
        itemDropCoor[0][0] = -tmpLen;
        itemDropCoor[0][1] = tmpLen;

        // Slots 0..8 form a 3x3 block around the drop point, with 16 pixels per cell. Columns are
        // x = -16, 0, 16 and rows are y = 16, 0, -16. The pass at i = 0 rewrites slot 0 with its
        // own value.
        for (int i = 0; i < 9; i++) {
            itemDropCoor[i][0] = itemDropCoor[0][0] + tmpLen * (i % 3);
            itemDropCoor[i][1] = itemDropCoor[0][1] - tmpLen * (i / 3);
        }
        // Slots 9..20 add four columns to the right, at x = 32, 48, 64, 80, over the same three
        // rows. For example, slot 20 (i = 11) is (80, -16).
        for (int i = 0; i < 12; i++) {
            itemDropCoor[9 + i][0] = itemDropCoor[0][0] + tmpLen * 3 +
                tmpLen * (i / 3);
            itemDropCoor[9 + i][1] = itemDropCoor[0][1] - tmpLen * (i % 3);
        }
        // Slots 21..32 mirror this on the left, at x = -32, -48, -64, -80.
        for (int i = 0; i < 12; i++) {
            itemDropCoor[21 + i][0] = itemDropCoor[0][0] - tmpLen * 1 -
                tmpLen * (i / 3);
            itemDropCoor[21 + i][1] = itemDropCoor[0][1] - tmpLen * (i % 3);
        }
        // Slots 33..98 are 6 rows of 11 cells at x = -80..80 and y = 32..112. Slots 99..164 below
        // do the same at y = -32..-112. Together they fill exactly 165 = 125+20+20 entries, the
        // size of itemDropCoor.
        for (int i = 0; i < 66; i++) {
            itemDropCoor[33 + i][0] = itemDropCoor[0][0] - tmpLen * 4 +
                tmpLen * (i % 11);
            itemDropCoor[33 + i][1] = itemDropCoor[0][1] + tmpLen * 1 +
                tmpLen * (i / 11);
        }
        for (int i = 0; i < 66; i++) {
            itemDropCoor[99 + i][0] = itemDropCoor[0][0] - tmpLen * 4 +
                tmpLen * (i % 11);
            itemDropCoor[99 + i][1] = itemDropCoor[0][1] - tmpLen * 3 -
                tmpLen * (i / 11);
        }

        // Each row holds three values. Only the first column differs between rows.
        infCarryPoints = new int[][] {
            {370, 182, 0},
            {0, 182, 0},
            {0, 182, 0},
            {0, 182, 0},
            {1480, 182, 0},
            {20, 182, 0},
            {0, 182, 0},
            {20, 182, 0},
            {20, 182, 0},
            {0, 0, 0}};

        //每行: 道具类型, 道具等级, ..., 各列下标见 INF_* 常量, 最后一列为价格 (INF_PRICE)
        infItems = new int[][] {
            {1, 1, 20, 0, 0, 0, 0, 0, 0, 0, 0, 50},
            {2, 1, 0, 20, 0, 0, 0, 0, 0, 0, 0, 50},
            {3, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {8, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20000},
            {9, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20000},
            {10, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20000},
            {11, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20000},
            {4, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {4, 2, 10, 5, 0, 0, 0, 0, 10, 0, 0, 2000},
            {5, 2, 10, 0, 10, 0, 0, 0, 0, 0, 0, 2000},

            {6, 2, 0, 0, 10, 0, 0, 0, 0, 0, 0, 2000},

            {7, 2, 10, 5, 0, 0, 0, 0, 0, 0, 0, 2000},

            {4, 3, 5, 15, 0, 1, 10, 1, 10, 1, 5, 12000},

            {5, 3, 10, 0, 15, 0, 10, 0, 5, 0, 0, 12000},
            {6, 3, 0, 0, 15, 0, 10, 0, 0, 0, 5, 12000},
            {7, 3, 15, 5, 5, 0, 10, 0, 5, 0, 0, 12000},
            {4, 4, 15, 20, 0, 1, 20, 2, 10, 2, 0, 40000},
            {5, 4, 20, 0, 20, 0, 20, 0, 10, 0, 10, 40000},
            {6, 4, 10, 0, 20, 0, 20, 0, 5, 0, 10, 40000},
            {7, 4, 10, 15, 5, 0, 20, 0, 5, 0, 0, 40000},
            {4, 5, 15, 15, 0, 0, 30, 2, 10, 2, 10, 60000},
            {5, 5, 35, 0, 25, 0, 30, 1, 15, 0, 15, 60000},
            {6, 5, 10, 0, 25, 0, 30, 0, 0, 1, 0, 60000},
            {7, 5, 15, 10, 5, 0, 30, 0, 15, 0, 0, 60000},
            {4, 6, 10, 30, 0, 2, 35, 2, 15, 2, 15, 80000},
            {5, 6, 40, 0, 30, 0, 35, 1, 15, 1, 15, 80000},
            {6, 6, 10, 0, 30, 0, 35, 1, 5, 1, 0, 80000},
            {7, 6, 10, 20, 10, 0, 35, 0, 15, 0, 0, 80000}
        };

    }

    protected void hideNotify() {
        // Once the app is exiting, the music and key state are left alone.
        if (isExitApp) {
            return;
        }

        // When hidden with MainFlag 8 and GameFlag 0, GameFlag moves to 1.
        if (MainFlag == 8 && GameFlag == 0) {
            GameFlag = 1;
        }

        isRun = false;

        stopMusic();

        // hasSound is kept in soundSave before it is cleared, so showNotify can restore the
        // player's choice.
        soundSave = hasSound;
        hasSound = false;

        // Every key flag is cleared because a key held while the canvas was hidden may never
        // report its release.
        FlgSoftKey1 = false;
        FlgSoftKey2 = false;
        FlgPushDecide = false;
        FlgPushUp = false;
        FlgPushDown = false;
        FlgPushLeft = false;
        FlgPushRight = false;
        FlgPushStar = false;
        FlgPushShap = false;
        key2Pressed = false;
        key8Pressed = false;
        key4Pressed = false;
        key6Pressed = false;
    }

    protected void showNotify() {
        // State is restored only once MainFlag is 2 or more.
        if (MainFlag >= 2) {
            isRun = true;

            hasSound = soundSave;
            // The player is loaded again before playing, because hideNotify stopped it.
            loadMusic();

            if (hasSound) {
                playMusic();
            }
        }
    }

    private void setSnake() {
        hasAte = true;
        snakeOut = false;
        indexSnake = 0;
        TXT_snake = new StringBuffer();
        // The text starts with the first character of TXT_ABOUT[0], so that string must not be
        // empty.
        TXT_snake = TXT_snake.append(TXT_ABOUT[0].substring(indexSnake,
            indexSnake + 1));

        map_snake = new int[8][7][2];
        for (int i = 0; i < map_snake.length; i++) {
            for (int j = 0; j < map_snake[i].length; j++) {
                // Cell (i, j) sits at (26 + 18*j, 45 + 18*i). For example, the last cell (7, 6) is
                // at (134, 171).
                map_snake[i][j][0] = snake_scr_l + stepLong * j;
                map_snake[i][j][1] = snake_scr_t + stepLong * i;
            }
        }

        // The food cell is chosen as row 0..7 and column 0..6, matching the 8x7 grid.
        eati = Math.abs(rd.nextInt()) % map_snake.length;
        eatj = Math.abs(rd.nextInt()) % map_snake[0].length;

        int_about_0[0][0] = 3;
        int_about_0[0][1] = 3;
    }

    /**
     * Sorts a[l..r] ascending in place, with both ends inclusive, and moves b's entries in step so
     * each b value stays paired with its a value. An empty or one-element range returns at once.
     * Equal keys may swap order. Recursion depth can reach r - l on input that is already sorted.
     */
    private static void qsort(int[] a, int[] b, int l, int r) {
        if (l >= r) {
            return;
        }

        int left = l, right = r, temp = a[left];
        int tempb = b[left];
        while (left < right) {
            while (left < right && a[right] >= temp) {
                right--;
            }

            if (left < right) {
                a[left] = a[right];
                b[left] = b[right];
                left++;
            }

            while (left < right && a[left] <= temp) {
                left++;
            }

            if (left < right) {
                a[right] = a[left];
                b[right] = b[left];
                right--;
            }

        }
        a[left] = temp;
        b[left] = tempb;
        qsort(a, b, l, left - 1);
        qsort(a, b, left + 1, r);
    }

    public static Image T_createImage(String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        }
        catch (IOException e) {
            System.out.println("error at createImage " + path);
        }
        // Returns null when the image cannot be read, so callers must cope with null.
        return image;
    }

    //镜像垂直翻转
    private void drawMirrorImage_V(Graphics g, Image image, int x, int y, int anchor) {
        // DG must be set before any of these helpers run. The Graphics argument is not used.
        DG.drawImage(image, x, y, anchor, DG.FLIP_VERTICAL);
    }

    //镜像水平翻转
    private void drawMirrorImage_H(Graphics g, Image image, int x, int y, int anchor) {
        DG.drawImage(image, x, y, anchor, DG.FLIP_HORIZONTAL);
    }

    //旋转180度
    private void drawRot180Image(Graphics g, Image image, int x, int y, int anchor) {
        // 180, 90 and 270 are the degree values passed as the DirectGraphics manipulation.
        DG.drawImage(image, x, y, anchor, 180);
    }

    //旋转90度
    private void drawRot90Image(Graphics g, Image image, int x, int y, int anchor) {
        DG.drawImage(image, x, y, anchor, 90);
    }

    //旋转270度
    private void drawRot270Image(Graphics g, Image image, int x, int y, int anchor) {
        DG.drawImage(image, x, y, anchor, 270);
    }

    private void MakeActionScene() {
        zoeticEnemyCount = 0;
        tchWantSay = false;

        teacherIndex = 0;
        proIndex = teacherIndex + 1; // 1

        // Enemies start at slot 2, after the teacher (0) and the player (1). They occupy slots
        // 2..11 of the 28.
        enemyIndex = proIndex + proIndex;
        enemyFullCount = 10;

        // Every slot gets a fresh SP, so nothing from the previous scene survives.
        for (int i = 0; i < Sprites.length; i++) {
            Sprites[i] = null;
            Sprites[i] = new SP();
        }
        Sprites[teacherIndex].setSP(2);

        Sprites[proIndex].setSP(0);

        // Placement stops once zoeticEnemyCount reaches enemyFullCount, even if map.enemy has more
        // rows.
        for (int i = 0;
             i < map.enemy.length && zoeticEnemyCount < enemyFullCount; i++) {
            setEnemy(map.enemy[i][0], map.enemy[i][1], map.enemy[i][2]);
        }

        // All ten enemy slots are made visible, however many setEnemy placed.
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            Sprites[i].Visible = true;
            Sprites[i].obj_direction = true;
        }

        // The player is hidden before the map is positioned from its coordinates.
        Sprites[proIndex].Visible = false;
        map.setMap(level, Sprites[proIndex].x, Sprites[proIndex].y);
        map.setPosition_X( -SCREEN_W, false);
    }

}
