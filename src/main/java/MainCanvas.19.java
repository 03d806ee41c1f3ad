import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {

  boolean kLOCK = false;
  private String[] TXT_PANL = {
    "已装备",
    "读取进度",
    "存储进度",
    "空",
    "进度"};

  private String SoftMess1 = "";
  private String SoftMess2 = "";

final int FONT_H = Font.getDefaultFont().getHeight();

  private static int ThreadSpeed = 50;
  public static int SCREEN_W = 0;
  public static int SCREEN_H = 0;

  private static boolean FlgSoftKey1 = false;
  private static boolean FlgSoftKey2 = false;
  private static boolean FlgPushDecide = false; //  是否确定键被按下
  private static boolean FlgPushUp = false; //上键
  private static boolean FlgPushDown = false; //向下键
  private static boolean FlgPushLeft = false; //向左键
  private static boolean FlgPushRight = false; //向右键
  private static boolean FlgPushStar = false; //*键
  private static boolean FlgPushShap = false; //#键
  private static boolean FlgAnyKey = false;
  private static boolean key1Pressed = false;
  private static boolean key3Pressed = false;
  private static boolean key7Pressed = false;
  private static boolean key0Pressed = false;


  public DirectGraphics DG;
  public boolean[] proSkill = new boolean[3]; //技能，0，1，2三技能
  public byte taskIndex = 0;
  public byte studyIndex = 0;

  public boolean tchWantSay; //老师是否显示“要说话”图标
  public boolean hjWantSay; //海伽小子是否显示“要说话”图标

  public SpriteAction[] sa=new SpriteAction[15];
  public Item[] items = new Item[125];

  public int itemBodyIndex; //必须要保存写入的
  public int itemBagIndex;

  public int saveLevelIndex = 0; //等级
  public int saveMoneyIndex = 0; //金钱
  public int saveExpIndex = 0; //经验值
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
  //all sprites
  public SP[] Sprites = new SP[28];
  private int proIndex = 0;
  private int baobaoIndex = 0;
  private int baobaoFullCount = 0;
  private boolean[] bossFettle = new boolean[3]; //boss 存活状况
  private Map map = new Map();

  private int subMenuCursor = 0;
  public static int counter = 0;

  //游戏主流程字段
  private int MainFlag = 0; //主状态字段
  private int GameFlag = 0; //进入游戏后的状态
  private boolean key_Running = true;

  private iApp app = null;
  private Player rotateMusic = null;
  private int[][] GameSave = new int[5][51];
  private int[][][] map_snake = new int[8][7][2];
  private int indexSnake = 0;

  private int[][] int_about_0 = new int[TXT_ABOUT[0].length()][2];
  private boolean[][] key_head = new boolean[TXT_ABOUT.length][2];
  private int loadTime = 10;

  /*-------------------------------
   * Image of Sprites!
   */
  private Image img_npcWantSay;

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
  private Image img_iconTox;
  static boolean isRun;


  /**
   * Writes one slot row as 51 big-endian ints, 204 bytes, into record index + 1, because record
   * ids start at 1. setRecord only works once readData has created the five records. Any failure
   * is swallowed and the save is silently lost.
   */
  public final void saveData(int index) {
    try {
      ByteArrayOutputStream bao = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bao);
      for (int i = 0; i < GameSave[index].length; i++) {
        out.writeInt(GameSave[index][i]);
      }
      byte[] b = bao.toByteArray();
      RecordStore db = RecordStore.openRecordStore("DruidSave", true);
      db.setRecord(index + 1, b, 0, b.length);
      db.closeRecordStore();
      out.close();
      bao.close();
    }
    catch (Exception e) {}
  }


  /**
   * Fills GameSave[index] from record index + 1. If an exception occurs part-way, the ints already
   * read stay and the rest of the row keeps its old values.
   */
  public final void readData(int index) {
    try {
      RecordStore db = RecordStore.openRecordStore("DruidSave", true);
      // An empty store is seeded with five records so that ids 1 to 5 exist for later getRecord
      // and setRecord calls.
      if (db.getNumRecords() < 1) {
        for (int i = 0; i < 5; i++) {
          byte[] tmp = new byte[35];
          db.addRecord(tmp, 0, tmp.length);
        }
      }
      byte[] b = db.getRecord(index + 1);
      ByteArrayInputStream read = new ByteArrayInputStream(b);
      DataInputStream in = new DataInputStream(read);
      for (int i = 0; i < GameSave[index].length; i++) {
        GameSave[index][i] = in.readInt();
      }
      in.close();
      read.close();
      db.closeRecordStore();
    }
    catch (Exception e) {}
  }


  /**
   * Copies the player's state into slot row index and then writes it out. The save*Index fields
   * are column offsets into the 51-int row, and their ranges must not overlap.
   */
  protected void saveGame(int index) {
    System.out.println("now,save the game!the pro`s level=" +
                            Sprites[proIndex].obj_level);

    GameSave[index][saveLevelIndex] = Sprites[proIndex].obj_level;
    GameSave[index][saveMoneyIndex] = Sprites[proIndex].obj_money;
    GameSave[index][saveExpIndex] = Sprites[proIndex].obj_experience;
    for (int i = 0; i < saveItemBodyCount; i++) {
      if (items[itemBodyIndex + i].whereIn != -1) {
        GameSave[index][saveItemBodyIndex + i] = items[itemBodyIndex + i].type;
      }
      else {
        // An item whose whereIn is -1 is stored as 0 in its column.
        GameSave[index][saveItemBodyIndex + i] = 0;
      }
    }
    for (int i = 0; i < savaItemBagCount; i++) {
      if (items[itemBagIndex + i].whereIn != -1) {
        GameSave[index][saveItemBagIndex + i] = items[itemBagIndex + i].type;
        if (items[itemBagIndex + i].type == 1) {
          // Counts are cast to byte before being stored, so a count above 127 wraps: 200 is saved
          // as -56.
          GameSave[index][saveRedCountIndex] = (byte) items[itemBagIndex + i].count;
        }
        else if (items[itemBagIndex + i].type == 2) {
          GameSave[index][saveBlueCountIndex] = (byte) items[itemBagIndex + i].count;
        }
        else if (items[itemBagIndex + i].type == 4) {
          GameSave[index][saveRCountIndex] = (byte) items[itemBagIndex + i].count;
        }
        else if (items[itemBagIndex + i].type == 5) {
          GameSave[index][saveBCountIndex] = (byte) items[itemBagIndex + i].count;
        }
        else if (items[itemBagIndex + i].type == 6) {
          GameSave[index][saveGCountIndex] = (byte) items[itemBagIndex + i].count;
        }
        else if (items[itemBagIndex + i].type == 7) {
          GameSave[index][saveYCountIndex] = (byte) items[itemBagIndex + i].count;
        }
      }

      else {
        GameSave[index][saveItemBagIndex + i] = 0;
      }
    }
    for (int i = 0; i < saveCarryCount; i++) {
      // Only column 2 of each carry point is saved. infCarryPoints needs at least saveCarryCount
      // rows.
      GameSave[index][saveCarryIndex + i] = infCarryPoints[i][2];
    }
    for (int i = 0; i < saveSkillCount; i++) {
      // saveSkillCount must not exceed proSkill.length, which is 3.
      GameSave[index][saveSkillIndex + i] = (proSkill[i])?1:0;
    }
    GameSave[index][saveTaskIndex] = (int) taskIndex;
    GameSave[index][saveStudyIndex] = (int) studyIndex;

    GameSave[index][saveBoss1Index] = (bossFettle[0])?1:0;
    GameSave[index][saveBoss2Index] = (bossFettle[1])?1:0;
    GameSave[index][saveBoss3Index] = (bossFettle[2])?1:0;

    saveData(index);

  }


  protected void paint(Graphics g) {
    // Fetched on every paint because it wraps the Graphics instance passed to this call.
    DG = DirectUtils.getDirectGraphics(g);
    switch (MainFlag) {
      case 0:
        drawLOGO(g);
        break;
      case 1:
        drawMenuLoad(g, loadTime);
        break;

      case 2:
        drawMAINMENU(g);
        break;
      case 3:
        drawHELP(g);
        break;
      case 4:
        drawABOUT(g);
        break;
      case 5:
        drawGameLoad(g, loadTime);
        break;
      case 7:
        drawGameHistory(g, false);
        break;
      case 8:
        drawPlay(g);
        break;
      case 9:
        drawGameHistory(g, true);
        break;
      case 10:
        drawDlgYesOrNo(g, TXT_DLG[7]);
        break;
      case 11:
        drawGameHistory(g, true);
        drawDlgYesOrNo(g, TXT_DLG[8]);
        break;
      case 14:
        drawStartAction(g, loadTime);
        break;
    }
    // The clip is reset and the soft-key labels are drawn last, so they sit on top of every
    // screen. Anchor 20 is TOP|LEFT, one font height above the bottom edge.
    g.setColor(0xffffff);
    g.setClip(0, 0, SCREEN_W, SCREEN_H);
    g.drawString(SoftMess1, 0, SCREEN_H - FONT_H, 20);    
    g.drawString(SoftMess2, SCREEN_W - 30, SCREEN_H - FONT_H, 20);
  }

  public void drawGameHistory(Graphics g, boolean save) {
    // The panel grows over frames: counter 1 and 2 draw the partial frames, and from 3 on it draws
    // the full list. At counter 0 nothing is drawn.
    if (counter == 1) {
      drawMenuPanl(g, 2, 10, (byte) 0);
    }
    else if (counter == 2) {
      drawMenuPanl(g, 13, 10, (byte) 0);
    }
    else if (counter >= 3) {//由上向下画出边框
      drawMenuPanl(g, 14, 11, (byte) 3);
      g.setColor(0x00ff00);
      if (save) {
        g.drawString(TXT_PANL[2], SCREEN_W / 2, 20, 17);
      }
      else {
        g.drawString(TXT_PANL[1], SCREEN_W / 2, 20, 17);
      }
      // Slot i sits at y = 40 + i * 30, so the five rows span y 40 to 160.
      for (int i = 0; i < 5; i++) {
        drawMenuPanl(g, 1, 8, 25, 40 + i * 30, (byte) 0);
        if (subMenuCursor == i) {
          // Five 26 px highlight tiles make 130 px, and the clip cuts them to the 122 x 16 bar.
          g.setClip(24, 40 + i * 30 + 8, 122, 16);
          for (int j = 0; j < 5; j++) {
            g.drawImage(img_subMenu[6], 32 + j * 26, 40 + i * 30 + 5, 20);
          }
          g.setClip(0, 0, SCREEN_W, SCREEN_H); //回到裁剪中
        }
        g.setColor(0xffff00); //画出字
        // A zero in column 0 of a row marks that slot as empty. This relies on the level saved
        // there being non-zero for real saves.
        if (GameSave[i][0] == 0) {
          g.drawString(TXT_PANL[3], SCREEN_W / 2, 40 + i * 30 + 6, 17);
        }
        else {
          // Slots are shown numbered from 1.
          g.drawString(TXT_PANL[4] + (i + 1), SCREEN_W / 2, 40 + i * 30 + 6, 17);
        }
      }
    }
  }


  public void keyPressed(int keyCode) {
    // While kLOCK is set, releases are dropped too. A flag that was set before locking stays set
    // until its key is released after unlocking.
    if (kLOCK) return;
    FlgAnyKey = true;
    switch (keyCode) {
      case 35: //'#'
        FlgPushShap = true;
        break;
      case 42: //'*'
        FlgPushStar = true;
        break;
      // The negative codes are the device's direction, centre and soft keys. Digit keys arrive as
      // their character codes, so '2' also means up.
      case -1: //'上',2
      case '2':
        FlgPushUp = true;
        break;
      case -2: //'下',8
      case '8':
        FlgPushDown = true;
        break;
      case -3: //'左',4
      case '4':
        FlgPushLeft = true;
        break;
      case -4: //右6
      case '6':
        FlgPushRight = true;
        break;
      case -5: //'中',5
      case '5':
        FlgPushDecide = true;
        break;
      case -6: //左软键-6，
        FlgSoftKey1 = true;
        break;
      case -7: //右软键-7，
        FlgSoftKey2 = true;
        break;
      case '1':
        key1Pressed = true;
        break;
      case '3':
        key3Pressed = true;
        break;
      case '7':
        key7Pressed = true;
        break;
      case '0':
        key0Pressed = true;
        break;
    }
  }


  public void keyReleased(int keyCode) {
    if (kLOCK) return;
    // Cleared on any release, even while another key is still held.
    FlgAnyKey = false;
    switch (keyCode) {
      case 35: //'#'
        FlgPushShap = false;
        break;
      case 42: //'*'
        FlgPushStar = false;
        break;
      case -1: //'上'
      case '2':
        FlgPushUp = false;
        break;
      case -2: //'下'        
      case '8':
        FlgPushDown = false;
        break;
      case -3: //'左'        
      case '4':
        FlgPushLeft = false;
        break;
      case -4: //右        
      case '6':
        FlgPushRight = false;
        break;
      case -5: //'中'        
      case '5':
        FlgPushDecide = false;
        break;
      case -6: //左软键
        FlgSoftKey1 = false;
        break;
      case -7: //右软键
        FlgSoftKey2 = false;
        break;
      case '1':
        key1Pressed = false;
        break;
      case '3':
        key3Pressed = false;
        break;
      case '7':
        key7Pressed = false;
        break;
      case '0':
        key0Pressed = false;
        break;
    }
  }


  /**
   * Stops, deallocates, then closes the player, in that order. If rotateMusic is null, the
   * exception is caught and nothing happens.
   */
  public void deallocate() {
    try {
      if (rotateMusic.getState() == Player.STARTED) {
        rotateMusic.stop();
      }
      rotateMusic.deallocate();
      rotateMusic.close();
      rotateMusic = null;
    }
    catch (Exception e) {}
  }

  /**
   * Game loop. A frame runs at most once every ThreadSpeed ms, which is 50 ms or about 20 frames a
   * second, by polling the clock. While isRun is false the loop keeps cycling without doing frame
   * work.
   */
  public void run() {
    long lastTime = 0;
    while (key_Running) {
      if (!isRun) {
        continue;
      }
      if (System.currentTimeMillis() - lastTime < ThreadSpeed) {
        continue;
      }
      lastTime = System.currentTimeMillis();
      AutoEvent();
      repaint();
      // Waits for paint to finish before counter advances, so AutoEvent and paint see the same
      // counter value.
      serviceRepaints();
      // counter runs 0 to 500 and then restarts. The blink and bob effects use counter % 2 and
      // counter % 4.
      counter++;
      if (counter > 500) //一般500后清0，刷新帧数到500
        counter = 0;
    }
    ((MIDlet) app).notifyDestroyed();
  }


  /**
   * Draws the first indexSnake characters. Entry i of int_about_0 holds a column, row pair into
   * map_snake, which has 8 rows of 7 cells, each cell an x, y pair. indexSnake must not exceed the
   * text length or int_about_0.length.
   */
  private void drawGreediness(StringBuffer TXT_Snake, Graphics g) {
    g.setColor(0xffffff);
    for (int i = 0; i < indexSnake; i++) {
      g.drawString(String.valueOf(TXT_Snake.charAt(i)),
                   map_snake[int_about_0[i][1]][int_about_0[i][0]][0],
                   map_snake[int_about_0[i][1]][int_about_0[i][0]][1],
                   20);

    }
  }


  /**
   * Moves the head of a text "snake" back and forth between headx + x1 and headx + x2, and up and
   * down between heady + y1 and heady + y2, by spead per frame. key_head[index][0] true means
   * moving right, and key_head[index][1] false means moving down.
   */
  private void drawSnake(int headx, int heady, int x1, int x2,
                         int y1, int y2, int spead, int index, int w,
                         String TXT_ABOUT, int[][] int_about, Graphics g) {

    if (key_head[index][0]) {
      if (int_about[0][0] < headx + x2) {
        int_about[0][0] += spead;
      }
      else {
        int_about[0][0] = headx + x2;
        key_head[index][0] = false;
      }
    }
    else {
      if (int_about[0][0] > headx + x1) {
        int_about[0][0] -= spead;
      }
      else {
        int_about[0][0] = headx + x1;
        key_head[index][0] = true;
      }
    }
    if (!key_head[index][1]) {
      if (int_about[0][1] < heady + y2) {
        int_about[0][1] += spead;
      }
      else {
        int_about[0][1] = heady + y2;
        key_head[index][1] = true;
      }
    }
    else {
      if (int_about[0][1] > heady + y1) {
        int_about[0][1] -= spead;
      }
      else {
        int_about[0][1] = heady + y1;
        key_head[index][1] = false;
      }
    }
    // Shifts from the tail towards the head so that no position is overwritten before it is
    // copied. Each segment takes the previous frame's position of the segment ahead of it.
    for (int i = int_about.length - 1; i > 0; i--) {
      int_about[i][0] = int_about[i - 1][0];
      int_about[i][1] = int_about[i - 1][1];
    }
    // Character i is drawn offset by i * w on both axes. int_about must not be longer than
    // TXT_ABOUT, or substring throws.
    for (int i = 0; i < int_about.length; i++) {
      g.drawString(TXT_ABOUT.substring(i, i + 1),
                   int_about[i][0] + i * w, int_about[i][1] + i * w, 20);
    }
  }

  /**
   * Selects the strip and image by obj_type, and the numbering does not follow the image names:
   * type 4 uses img_enemy1 and type 5 uses img_enemy0. Types 10, 11, 13 and 14 never draw a
   * shadow.
   */
  private void drawPws(Graphics g, int index, boolean isShadow, int mx, int my) {
    switch (Sprites[index].obj_type) {
      case 0:
        if (GameFlag != 17) {
          sa[0].paintNpc(g, img_player, Sprites[index], isShadow, mx, my);
        }
        break;
      case 1:
        sa[1].paintNpc(g, img_baobao, Sprites[index], isShadow, mx, my);
        break;
      case 2:
        if (tchWantSay) {
          // The "wants to talk" icon bobs 2 px, moving every two frames, which is every 100 ms at
          // 50 ms per frame.
          if (counter % 4 <= 1) {
            g.drawImage(img_npcWantSay,
                        Sprites[index].x + mx,
                        my + Sprites[index].y - 70, 20);
          }
          else {
            g.drawImage(img_npcWantSay,
                        Sprites[index].x + mx,
                        my + Sprites[index].y - 68, 20);
          }
        }
        sa[2].paintNpc(g, img_teacher, Sprites[index], isShadow, mx, my);
        break;
      case 3:
        if (hjWantSay) {
          int y = 0;
          if (counter % 4 <= 1) {
            if (Sprites[index].obj_action == 0) {
              y = my + Sprites[index].y - 70;
            }
            else {
              // Raised by a further 20 px whenever the action is not 0.
              y = my + Sprites[index].y - 70 - 20;
            }
          }
          else {
            if (Sprites[index].obj_action == 0) {
              y = my + Sprites[index].y - 68;
            }
            else {
              y = my + Sprites[index].y - 68 - 20;
            }
          }
          g.drawImage(img_npcWantSay, Sprites[index].x + mx, y, 20);
        }
        sa[3].paintNpc(g, img_haijia, Sprites[index], isShadow, mx, my);
        break;
      case 4:
        // The poison icon blinks by showing only on even frames.
        if (Sprites[index].enemy_hasToxicosis && counter % 2 == 0) {
          g.drawImage(img_iconTox, Sprites[index].x + mx,
                      Sprites[index].y - Math.abs(Sprites[index].height) - 20,
                      20);
        }
        sa[4].paintNpc(g, img_enemy1, Sprites[index], isShadow, mx, my);
        break;
      case 5:
        if (Sprites[index].enemy_hasToxicosis && counter % 2 == 0) {
          g.drawImage(img_iconTox, Sprites[index].x + 10 + (mx),
                      Sprites[index].y - 60 + (my), 20);
        }
        sa[5].paintNpc(g, img_enemy0, Sprites[index], isShadow, mx, my);
        break;
      case 6:
        if (Sprites[index].enemy_hasToxicosis && counter % 2 == 0) {
          g.drawImage(img_iconTox, Sprites[index].x + mx,
                      Sprites[index].y - Math.abs(Sprites[index].height),
                      20);
        }
        sa[6].paintNpc(g, img_enemy2, Sprites[index], isShadow, mx, my);
        break;
      case 7:
        if (Sprites[index].enemy_hasToxicosis && counter % 2 == 0) {
          g.drawImage(img_iconTox, Sprites[index].x + mx,
                      Sprites[index].y - Math.abs(Sprites[index].height) -
                      20, 20);
        }
        sa[7].paintNpc(g, img_enemy3, Sprites[index], isShadow, mx, my);
        break;
      case 8:
        if (Sprites[index].enemy_hasToxicosis && counter % 2 == 0) {
          g.drawImage(img_iconTox, Sprites[index].x + mx,
                      Sprites[index].y - Math.abs(Sprites[index].height) -
                      20, 20);
        }
        sa[8].paintNpc(g, img_enemy4, Sprites[index], isShadow, mx, my);
        break;
      case 9:
        if (Sprites[index].enemy_hasToxicosis && counter % 2 == 0) {
          g.drawImage(img_iconTox, Sprites[index].x + mx,
                      Sprites[index].y - Math.abs(Sprites[index].height) -
                      20, 20);
        }
        sa[9].paintNpc(g, img_enemy5, Sprites[index], isShadow, mx, my);
        break;
      case 10:
        sa[10].paintNpc(g, img_enemy6, Sprites[index], false, mx, my);
        break;
      case 11:
        sa[11].paintNpc(g, img_enemy7, Sprites[index], false, mx, my);
        break;
      case 12:
        // A shot borrows the strip of its shooter. A shotType outside 1 to 7 draws nothing.
        if (Sprites[index].shotType == 1 || Sprites[index].shotType == 2) {
          sa[0].paintNpc(g, img_player, Sprites[index], isShadow, mx, my);
        }
        else if (Sprites[index].shotType == 3) {
          sa[8].paintNpc(g, img_enemy4, Sprites[index], isShadow, mx, my);
        }
        else if (Sprites[index].shotType == 4) {
          sa[9].paintNpc(g, img_enemy5, Sprites[index], isShadow, mx, my);
        }
        else if (Sprites[index].shotType == 5) {
          sa[10].paintNpc(g, img_enemy6, Sprites[index], false, mx, my);
        }
        else if (Sprites[index].shotType == 6) {
          sa[5].paintNpc(g, img_enemy0, Sprites[index], isShadow, mx, my);
        }
        else if (Sprites[index].shotType == 7) {
          sa[11].paintNpc(g, img_enemy7, Sprites[index], false, mx, my);
        }
        break;
      case 13:
        sa[13].paintNpc(g, img_chapmen, Sprites[index], false, mx, my);
        break;
      case 14:
        sa[14].paintNpc(g, img_mysteryMen, Sprites[index], false, mx, my);
        break;
    }
  }


  /**
   * Draws sprites in depth order by foot y, so sprites lower on screen are painted later and
   * overlap those above. Every Sprites element must be non-null.
   */
  private void drawSprites(Graphics g, boolean isShadow) {
    int mx = map.getX();
    int my = map.getY();
    //对每个对象排序用
    int[] sort = new int[Sprites.length]; //排序后的的索引号
    int[] int_spritesFootY = new int[Sprites.length];
    for (int i = 0; i < int_spritesFootY.length; i++) {
      if (Sprites[i].obj_action != -1) {
        int_spritesFootY[i] = Sprites[i].y + (Sprites[i].footY);
      }
      else {
        // Inactive sprites get key 0. They are skipped when drawing, so their place in the order
        // does not matter.
        int_spritesFootY[i] = 0;
      }
    }

    for (int i = 0; i < sort.length; i++) {
      //把所有拥有脚底坐标的全部打入排序数组中
      sort[i] = i;
    }
    qsort(int_spritesFootY, sort, 0, sort.length - 1);
    //此时的sort[]里存放了从上到下扫描的索引

    // sprites of the baobao range in action 7 are drawn first, beneath all others
    for (int i = baobaoIndex; i < baobaoIndex + baobaoFullCount; i++) {
      // Drawn here even when not Visible. The main loop skips type 1 sprites in action 7, so these
      // sprites are drawn only once provided the baobao range holds type 1 sprites.
      if (Sprites[i].obj_action == 7) {
        drawPws(g, i, isShadow, mx, my);
      }
    }

    for (int i = 0; i < sort.length; i++) {
      if (Sprites[sort[i]].Visible && Sprites[sort[i]].obj_action != -1) {
        if (Sprites[sort[i]].obj_type == 1) {
          if (Sprites[sort[i]].obj_action != 7) {
            drawPws(g, sort[i], isShadow, mx, my); //如果没有放入且有效就打出之
          }
        }
        else {
          drawPws(g, sort[i], isShadow, mx, my); //打出之
        }
      }
    }
  }
}
