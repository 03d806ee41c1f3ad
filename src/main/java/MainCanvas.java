import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import com.nokia.mid.ui.DirectGraphics;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;
import javax.microedition.lcdui.Canvas;
import com.nokia.mid.ui.DirectUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Declaration order matters in this class: field initializers run top to bottom, so each array
 * that others concatenate from must be declared above its users.
 *
 * Full-screen Nokia canvas that also runs as a thread and receives commands. It holds the game's
 * text tables and the numeric codes for flow states, keys, items and stats.
 *
 * Main game screen on the Nokia full-screen canvas. It loads resources in stages, spawns enemies
 * from the map table, resolves sprite overlap, runs the tutorial steps and builds the NPC menus.
 *
 * Sprites holds every actor in fixed slot ranges: proIndex, the baobao range and the fire range.
 * The zoetic and bone counters must follow every state change to or from -1 and 7 in those ranges.
 *
 * Main game canvas. Sprites holds every character: the hero at proIndex and the baobao slots from
 * baobaoIndex to baobaoIndex+baobaoFullCount-1.
 *
 * 本类是整个游戏的画布和核心控制类
 *
 * Full-screen canvas that draws the pause menu, bag and shop. All stock lives in items, split into
 * shop, body and bag ranges by the start indexes below. Every slot must hold an Item, because the
 * draw methods never check for null.
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	public static final byte ISSEND = 127;
	public static final byte ISSEND1 = 125;
	public static final byte RELIVE = 126;
	
	boolean kLOCK = false;
	boolean isSend = false;
	Tool tolpay;
	public static final String payurl = "http://wap.monternet.com/reversesubscribe?SPID=YOUR_SP_ID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.sp.example/mobile/hq/xlxt/confirm/sytx.jsp";	
	
	Image zb = null;
	public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int fontHeight = smallFont.getHeight();
	/**
	 * Width is measured on a full-width CJK glyph, and every character of a string is counted at
	 * this width. Half-width characters such as digits are therefore over-counted.
	 */
	static final int fontWidth = smallFont.charWidth('口');
	String smsT1 = "存档需要4元";
	String smsT2 = "存档需要4元";	
	/**
	 * Must follow smsT1 and fontWidth. For example, "存档需要4元" has 6 characters, so with a fontWidth
	 * of 12 this is 72 pixels.
	 */
	int smsT1L = smsT1.length() * fontWidth;
	int smsT2L = smsT2.length() * fontWidth;
	int successIndex = 0;
	boolean sendSuccess = false;
	int rollIndex = 0;

	/**
	 * Must stay declared above every table that reads it. Instance initializers run in textual
	 * order, and naming a field before its declaration is a compile error.
	 */
	//====== Global variable BEGIN ======
	//role
	// define datas
	// dialoge
	private String[] TXT_ROLENAME = { "巴尼尔", "弥勒", "萨特", "莎亚", "昆格",
			"卡萨", "商人", "神秘猎人" };

	private String[] nameCarryPoints = new String[] { "纳堤宁", "勒福斯",
			"耐萨克", "巴斯尔", "卡特宁", "切斯格", "皮斯特", "伯柯奇", "帕亚尼", "萨弥斯" };


	private String[] TXT_TASK = new String[] { "", "魔界通道",
													 "冲锋号角", "", "移动之星", "西方告急", "", "东方告急", "能源危机", "绝地反击" };

	//These following messages will be displayed in the clue box
	private String clueOnAnnex = "";
	private String[] TXT_CLUE = new String[] { "目前所在位置　", "等级提升",
			"经验+", "获得", "找到一个魔界通道", "没有血瓶了！", "没有蓝瓶了！", "你战胜了" };

	/**
	 * Relies on TXT_ROLENAME (indices 0..7) and nameCarryPoints (indices 0..9) already being
	 * initialized above. An index outside those ranges throws when the canvas is constructed.
	 */
	private String[] TXT_TASKBEWRITE = new String[] {
			"找到" + TXT_ROLENAME[1] + "并与之对话！",
			"前往东边的" + nameCarryPoints[5] + "去打开传送站！",
			"前往西边的" + nameCarryPoints[4] + ",把这里的情况向" + TXT_ROLENAME[3]
					+ "说明一下.",
			"与" + TXT_ROLENAME[1] + "谈谈！",
			"收集10块红宝石，10块蓝宝石,然后给" + TXT_ROLENAME[1] + "铸成“移动之星”。",

			"复活" + TXT_ROLENAME[3] + ".",
			"去西边的" + nameCarryPoints[5] + "打败" + TXT_ROLENAME[4],
			"与" + TXT_ROLENAME[1] + "谈谈！",
			"去东边的" + nameCarryPoints[4] + "打败" + TXT_ROLENAME[4],
			"收集10块绿宝石，10块黄宝石给" + TXT_ROLENAME[1] + ".",
			"去" + nameCarryPoints[8] + "打败" + TXT_ROLENAME[2] };
	/**
	 * Entry 0 is the text for a skill that is not learned yet, so real skills start at index 1.
	 */
	private String[] TXT_SKILLNAME = new String[] { "[还未掌握该技能]",
			"御火术", "施毒术", "亡灵再生" };

	private String[] TXT_SCOLD = new String[] {
			"混蛋" + TXT_ROLENAME[2] + "！找到你，可真不是一件容易的事！",
			"找我要签名么？来试试我的新笔，又粗又长!", "唉！你真调皮..........",
			"什么！一个无形的“东西”握着一把银剑？一把让人走火入魔的剑！", "奇怪么？哈哈！过来受死吧！",
			"管你是什么东西，随便拿着把破菜刀就可以吓人？",
			"一个脑袋长在尾巴上的家伙，这就是传说中的" + TXT_ROLENAME[4] + "吗？",
			"放肆！灭掉一个不讲礼貌的孩，老板会给我加工资的！你自找的！", "真是对不起，只不过你实在是太让人恶心了！" };

	private String[] TXT_STUDYMODE = new String[] {
			"游戏过程中按“左软件”可激活菜单。",
			"见到老人，最好过去打个招呼。要恭恭敬敬地，站在他面前。然后按一下确定键。",
			"获得技能“" + TXT_SKILLNAME[1] + "”。按中键或5键施展。请注意安全用火！",
			"关于传送点：站上去，按确定键将其激活，然后才可以使用！",

			"如果有需要，在山洞前按“上”键就可以进入洞了！但现在你得赶紧去东边的"
					+ nameCarryPoints[5] + "!",

			"获得技能“" + TXT_SKILLNAME[2] + "”。按中键或5键施展。说真的，这真不是一项光明正大的技能，如果不喜欢，按“×”可以切换技能！",
			"战斗的时候，往往让人手忙脚乱。按“1”键可以快捷补血；按“3”键可以快捷补充法力",
			"获得技能“" + TXT_SKILLNAME[3]
					+ "”。对着敌人尸体，按“＃”可以施展，将敌人的尸体复活，并将其纳入己方阵营！", };

	private String[] TXT_PANL = new String[] { "已装备", "读取进度", "存储进度",
			"空", "进度" };

	private String[] TXT_INFITEMS = new String[] { "生命", "法力", "攻击",
			"防御", "火球数量", "毒雾数量", "火球攻击", "中毒时间", "宝宝生命", "宝宝数量", "等级",
			"姓名", "经验" };

	private String[] TXT_NAMEITEMS = new String[] { "红药水", "蓝药水",
			"金钱", "红宝石", "蓝宝石", "绿宝石", "黄宝石", "移动之星", "铁皮法杖", "乔丹", "鹿皮",
			"水晶戒指", "亮木法杖", "历练", "狼皮", "雄鹰指环", "元素法杖", "院长之袍", "踏雪", "奥图",
			"金度裁决", "罗克迪洛尔", "追风", "图纹", "索魂者", "神圣其拉", "和平靴", "光辉" };

	private String[] TXT_DLG = new String[] { "", "是否前往", "",
			"确定购买该物品？", "确定卖掉该物品？", "没有足够的金币！", "退出并保存进度？",
			"是否覆盖此记录？", "进度保存完毕！", "是否保存当前进度？", "等级提升!",
			"只有“移动之星”才能让" + TXT_ROLENAME[3] + "复活！", "人物等级不足！"
	};

	/**
	 * In each row, element 0 is the speaker label and the rest are display lines. Rows differ in
	 * length, from 3 to 10 elements.
	 */
	private String[][] TXT_HjSay = new String[][] { { TXT_ROLENAME[3] + ":",
			"谢天谢地，你终于出", "现了。不过我暂时无", "法向你们提供任何帮", "助。正如你所见，就",
			"算是全力以赴，我们", "现在也只能防御！不", "要再说了，赶快帮帮", "忙让这些恶心的家伙",
			"从我面前消失吧！" }, 
			{ TXT_ROLENAME[3] + ":",
			"看到我身后的山洞了", "么，那里面集结着一",
			"帮比这些臭虫更加凶", "残的魔界军团，随时", "都可能冲出来。天知",
			"道它们会把我们的世", "界变成什么样子，不", "管他们想干什么，我",
			"都不能让它们得逞。" },
			{ TXT_ROLENAME[3] + ":",
			"敌人的动作比我们想", "像的要快，敌人的主", "力军团已经由西向东", "杀过来了。如果我们",
			"再不采取行动，他们", "的突破口会越来越大", "。情况对我们很不利啊", "！" },
			{ TXT_ROLENAME[3] + ":",
		    "我守住洞口，你去那", "边！" },
		    { TXT_ROLENAME[3] + ":",
		    "不要管我，" + TXT_ROLENAME[1] + "那边", "有情况！" },
			{ TXT_ROLENAME[3] + ":",
			"没什么可说的，你才", "是我们真正的领袖，", "请接受我向您致以最",
			"崇高的敬意！" }

	};
	private String[][] TXT_chapSay = new String[][] { { TXT_ROLENAME[6] + ":",
			"我们的责任是驱散天", "空的乌云，让世界重", "现阳光。我能做的就", "是为你提供战斗装备", "！战斗吧！我很看好",
			"你哟..." } };
	

	private String[][] TXT_mysterySay = new String[][] { { TXT_ROLENAME[7] + ":",
			"人类文明正在接受空", "前的考验，在上帝放", "弃我们之前。我得做", "点什么！" } };
	/**
	 * Each row is one speech. Element 0 is always the speaker label built from TXT_ROLENAME[1].
	 * The rest are lines pre-cut to about nine characters so each fits one row of the screen.
	 */
	private String[][]	TXT_TeacherSay	=
	{
			{
					TXT_ROLENAME[1] + ":",
					"你就是" + TXT_ROLENAME[0] + "吗？",
					"巫师协会的" + TXT_ROLENAME[3] + "曾对", "我说你是拯救世界的",
					"唯一希望." },
			{
					TXT_ROLENAME[1] + ":",
					"我在这个通道入口苦", "苦等了五年，就是希", "望有一位勇士能帮我",
					"们打开通往魔界的出", "口。我们的大部队才", "能源源不断地踏入魔",
					"界，我们才可能找到", "魔王" + TXT_ROLENAME[2] + "并消灭它！" },
			{
					TXT_ROLENAME[1] + ":",
					"真是太感谢你了，我", "们得尽快通知" + TXT_ROLENAME[3],
					",让他带领正义的力", "量前来与魔王决战吧！" },
			{
					TXT_ROLENAME[1] + ":", "请你把这里的情况告",
					"诉给" + TXT_ROLENAME[3] + "吧。" },
			{
					TXT_ROLENAME[1] + ":", "移动之星其实是一副",
					"被附有神奇力量的法", "杖。但它只能使用一",
					"次，然后就消失了。", "每当上帝认为我们遇",
					"到劫难时，他就会赠", "予人类铸成移动之星",
					"的材料，而这些材料", "从天外降临就是地球",
					"的神奇陨石。我们要", "做的就是收集足够的",
					"陨石碎片，然后铸成", "移动之星。" },
			{
					TXT_ROLENAME[1] + ":", "干得好，但是情况又",
					"有新的变化。刚刚收", "到消息，原来他们是",
					"从东西两路同时向我", "们突进." },
			{
					TXT_ROLENAME[1] + ":", "魔界大军已经灾难性",
					"地渗入我们的世界，", "事实上，我们现在的",
					"抵抗收效甚微。除非", "我们拥有大量的资源",
					"用以炼造作战物资。", "不幸的是，以前我们",
					"随处可得的兼价魔力", "水晶，要么被我们浪",
					"费，要么被我们污染", "。现在我们不得不为", "自已以前愚蠢的行为",
					"负出沉重的代价。" },
			{
					TXT_ROLENAME[1] + ":", "所有人都从你身上看",
					"到了重生的希望，继", "续战斗吧。魔界军团",
					"的两个先锋都被你打", "败了，魔王" + TXT_ROLENAME[2] + "正气",
					"得暴跳如雷呢。让他", "回老家的时候到了。" },
			{
					TXT_ROLENAME[1] + ":", "一场噩梦！游戏结束",
					"了，是不是觉得有点", "失落啊？嘿嘿，所有",
					"人都开始新的生活了", "，好像什么都不关你",
					"的事了，世界不再需", "要你了－－好无聊啊",
					"！这就是一个英雄的", "悲哀。不要怪我，要",
					"怪就怪这个游戏的策", "划吧！" },
			{ TXT_ROLENAME[1] + ":", "还等什么，海加需要", "你的帮助！" } };
	private String[]	TXT_SubMenu	=
	{ "返回游戏", "开启声音", "关闭声音", "存储进度", "读取进度", "退出游戏" };
	/**
	 * Menu labels read by index 0, 1 and 2 in this class. The two arrays below copy entries from
	 * it.
	 */
	private String[]	TXT_TeacherMenu	=
	{ "对话", "交易", "复活", "冲值" };
	/**
	 * Instance field initializers run in textual order, so this line must stay below
	 * TXT_TeacherMenu or it reads a null array.
	 */
	/**
	 * These menus reuse the same String objects as TXT_TeacherMenu, so TXT_TeacherMenu must be
	 * declared first.
	 */
	private String[]	TXT_TCHMENUINSTAND	=
	{ TXT_TeacherMenu[0] };
	/**
	 * Picks entries 0, 1 and 3, leaving out entry 2.
	 */
	private String[]	TXT_CHAPMENUINSTAND	=
	{ TXT_TeacherMenu[0], TXT_TeacherMenu[1], TXT_TeacherMenu[3] };
	private String[]	TXT_MYSTERYMENUINSTAND	=
	{ TXT_TeacherMenu[0] };
	private String[]	TXT_HAIJIAMENUINSTAND	=
	{ TXT_TeacherMenu[2] };
	//标题系统TXT
	private String[]	TXT_systemTitle			=
	{ "暂停 按右软件返回游戏", "你挂了！" };
	// 第1个按钮的说明文字,"" 表示左按钮关闭
	// 第2个按钮的说明文字,"" 表示右按钮关闭
	private String		SoftMess1				= "", SoftMess2 = "";
	//关于游戏菜单标题
	/**
	 * Indices 0-3 line up with the four TXT_ABOUT entries. Index 4 has no entry there.
	 */
	private String[]	TXT_ABOUT_TITLE			=
	{ "发行", "客服电话", "传真", "客服信箱", "制作群" };

	private String[]	TXT_MAKER				=
	{ "监制：王   一 ", "策划：李明华", "　　　孙立新",
			"程序：吴建平", "美术：孙立新", "　　　李明华", "技术支持：陈志远" };
	//蛇上的流动字
	private String[]	TXT_ABOUT				=
	{ "☆示例游戏工作室 ", "010-12345678", "010-12345678",
			"service@studio.example" };

	//帮助菜单标题
	private String[]	TXT_HELP_TITLE			=
	{ "键位控制", "游戏简介" };
	/**
	 * Rows differ in length: 12, 13 and 9 entries. The first row is padded with two empty strings,
	 * and the third holds only empty strings.
	 */
	private String[][]	TXT_HELP				=
	{
			{ "2或上：向上移动", "4或左：向左移动", "6或右：向右移动", "8或下：向下移动", "5或确认：攻击/拾取", "*：切换基本技能",
					"0：丢弃物品", "#：招唤", "左软键：菜单", "右软键：暂停/返回", "", "" },
			{ "1500年前，尼尔阿米", "亚大陆盛产的一种充",
					"满神秘力量的魔力水", "晶使这里不断的繁荣",
					"昌盛。但这时谁都没", "有意识到，魔族早已",
					"对魔力水晶虎视眈眈", "。终于，灾难爆发了", "……魔族突如其来的侵",
					"略使保卫大陆的巫师", "协会很快被瓦解。尼", "尔阿米亚大陆瞬间变", "成了一片废墟..." },
															{ "", "", "", "", "", "", "", "", "" } };

	/**
	 * Bit flags: STYLE_OK_CANCEL (0x03) equals STYLE_OK | STYLE_CANCEL (0x01 | 0x02).
	 */
	private static final byte	STYLE_NONE				= 0x00;
	private static final byte	STYLE_OK				= 0x01;
	private static final byte	STYLE_CANCEL			= 0x02;
	private static final byte	STYLE_OK_CANCEL			= 0x03;
	/**
	 * Read once per instance when the canvas is built, from the platform default font.
	 */
	final int					FONT_H					= Font.getDefaultFont().getHeight(); //单行高度
	private static int			ThreadSpeed				= 50;
	//game duty
	/** 屏幕宽高 */
	// 全机型画面初始化
	// 画面宽度
	/**
	 * These stay 0 until assigned, and every position in these draw methods is derived from them.
	 */
	/**
	 * Zero until set. drawRain divides by SCREEN_W, so it must be set before any rain level is
	 * drawn.
	 */
	// 屏幕大小
	public static int			SCREEN_W				= 0;
	// 画面高度
	public static int			SCREEN_H				= 0;

	// 流程
	private static final byte	FLG_LOGO				= 0;											//LOGO画面
	private static final byte	FLG_MENULOAD			= 1;											//准备菜单图片
	private static final byte	FLG_MAINMENU			= 2;											//主菜单
	private static final byte	FLG_HELP				= 3;											//帮助画面
	private static final byte	FLG_ABOUT				= 4;											//版本信息画面
	private static final byte	FLG_GAMELOAD			= 5;											//游戏画面开始
	private static final byte	FLG_GOONLOAD			= 6;
	private static final byte	FLG_GAMEGOON			= 7;
	private static final byte	FLG_PLAYING				= 8;											//游戏画面

	private static final byte	FLG_GAMESAVE			= 9;											//保存画面

	private static final byte	FLG_DLGWILLRESAVE		= 10;
	private static final byte	FLG_DLGSAVEOK			= 11;
	private static final byte	FLG_SETSOUND			= 12;
	private static final byte	FLG_PRESSANYKEY			= 13;
	private static final byte	FLG_STARTACTION			= 14;
	// 游戏
	private static final byte	M_NewGame				= 0;
	private static final byte	M_ConGame				= 1;
	private static final byte	M_GameHelp				= 2;
	private static final byte	M_GameAbout				= 3;
	private static final byte	M_SoundSet				= 4;
	private static final byte	M_GameOver				= 5;

	// 游戏进行
	private static final byte	GF_PLAYING				= 0;
	private static final byte	GF_PAUSE				= 1;
	private static final byte	GF_SUBMENU				= 2;
	private static final byte	GF_FAILED				= 3;
	private static final byte	GF_TCHMENU				= 6;
	private static final byte	GF_BUY					= 9;
	private static final byte	GF_TCHSAY				= 10;
	private static final byte	GF_DLGGOTOMAP0TO1		= 13;
	private static final byte	GF_DLGGOTOMAP0TO2		= 14;
	private static final byte	GF_DLGGOTOMAP1TO0		= 15;
	private static final byte	GF_DLGGOTOMAP0TO3		= 36;									//0-3
	private static final byte	GF_DLGGOTOMAP3TO0		= 37;									//3-0
	private static final byte	GF_DLGGOTOMAP2TO0		= 38;									//2-0
	private static final byte	GF_DLGGOTOMAP3TO4		= 39;									//3-4
	private static final byte	GF_DLGGOTOMAP5TO1		= 40;									//5-1
	private static final byte	GF_DLGGOTOMAP6TO2		= 41;
	private static final byte	GF_DLGGOTOMAP7TO6		= 42;
	private static final byte	GF_DLGGOTOMAP8TO7		= 43;
	private static final byte	GF_DLGGOTOMAP1TO5		= 44;									//1-5
	private static final byte	GF_DLGGOTOMAP2TO6		= 45;
	private static final byte	GF_DLGGOTOMAP4TO3		= 46;
	private static final byte	GF_DLGGOTOMAP6TO7		= 47;
	private static final byte	GF_DLGGOTOMAP7TO8		= 48;
	private static final byte	GF_DLGGOTOMAP4TO9		= 54;									//4-9
	private static final byte	GF_DLGGOTOMAP9TO4		= 55;									//9-4
	private static final byte	GF_CARRYLIST			= 16;
	private static final byte	GF_CARRY				= 17;
	private static final byte	GF_PROMENU				= 18;
	private static final byte	GF_PROBAG				= 19;
	private static final byte	GF_DLGWILLBUY			= 20;									// 0:购买　1:取消
	private static final byte	GF_DLGNOMONEY			= 21;									//商店余额不足
	private static final byte	GF_DLGWILLSALE			= 22;									//出售
	private static final byte	GF_PROATTRIBUTE			= 23;
	private static final byte	GF_DLGEXITGAME			= 24;
	private static final byte	GF_DLGWILLSAVE			= 25;
	private static final byte	GF_DLGLEVELUP			= 26;
	private static final byte	GF_TASK					= 27;									//任务
	private static final byte	GF_SKIL					= 28;									//技能
	private static final byte	GF_STUHOWTOGETMENU		= 29;
	private static final byte	GF_STUHOWTOTALK			= 30;									//如何对话
	private static final byte	GF_STUHOWTOFIRE			= 31;									//如何攻击
	private static final byte	GF_STUHOWTOACTIVEPASSAGE	= 32;									//如何开启传送门
	private static final byte	GF_STUHOWTOINTOTHECAVE	= 33;									//如何进入山洞
	private static final byte	GF_STUHOWTOCHANGETHESKILL	= 34;									//如何切换技能
	private static final byte	GF_STUHOWTOEATMED		= 35;									//如何使用药品
	private static final byte	GF_STUHOWTOEVOCATION	= 56;									//如何招唤
	private static final byte	GF_READYACTION			= 49;
	private static final byte	GF_VICTORY				= 50;
	private static final byte	GF_FINDBIGBOSS			= 51;
	private static final byte	GF_FINDLEFTBOSS			= 57;
	private static final byte	GF_FINDRIGHTBOSS		= 58;
	private static final byte	GF_HJMENU				= 52;
	private static final byte	GF_HJSAY				= 53;
	private static final byte	GF_CHAPMENU				= 59;
	private static final byte	GF_CHAPSAY				= 60;
	private static final byte	GF_MYSTERYMENU			= 61;
	private static final byte	GF_MYSTERYSAY			= 62;
	private static final byte	GF_DLGMOVESTAR			= 63;
	private static final byte	GF_DLGLEVELLACK			= 64;

	//键盘左功能键标志
	//键盘右功能键标志
	// 按键操作
	// SoftKey有无被按
	/**
	 * The scenes clear these flags when they act on a press, so one press advances only one step.
	 */
	/**
	 * Static, so key state is shared by every instance of the canvas.
	 */
	private static boolean		FlgSoftKey1				= false, FlgSoftKey2 = false;
	//键盘中心键标志
	//键盘上标志
	//键盘下标志
	//键盘左标志
	//键盘右标志
	/**
	 * The key flags are set outside this method. Left, right, up, down and decide stay set while
	 * held, so they repeat, while star, shap and keys 1 and 3 are cleared here to act once per
	 * press.
	 */
	// 决定按钮有无被按
	// 上按钮有无被按
	// 下按钮有无被按
	// 左按钮有无被按
	// 右按钮有无被按
	//  是否确定键被按下
	//上键
	//向下键
	//向左键
	//向右键
	private static boolean		FlgPushDecide			= false, FlgPushUp = false, FlgPushDown = false, FlgPushLeft = false,
			FlgPushRight = false;
	//键盘*键标志
	//键盘#键标志
	//*键
	//#键
	private static boolean		FlgPushStar				= false, FlgPushShap = false;
	//是否按下任意键
	private static boolean		FlgAnyKey				= false;
	private static boolean		key1Pressed				= false, key3Pressed = false;
	//键盘2标志．按下时
	private static boolean		key2Pressed				= false, key7Pressed = false;
	//键盘8标志．按下时
	//键盘4标志．按下时
	private static boolean		key8Pressed				= false, key4Pressed = false;
	//键盘6标志．按下时
	private static boolean		key6Pressed				= false, key0Pressed = false;

	// 键值
	private static final int	softkey1				= -6, softkey2 = -7;
	private static final int	keyup					= -1, keydown = -2;
	private static final int	keyleft					= -3, keyright = -4;
	private static final int	keyok					= -5;
	/**
	 * Digit, '*' and '#' keys use the MIDP standard codes, which equal their character values, for
	 * example '1' = 49 and '#' = 35.
	 */
	private static final int	key1					= 49, key2 = 50, key3 = 51;
	private static final int	key4					= 52, key5 = 53, key6 = 54;
	private static final int	key7					= 55, key8 = 56;
	private static final int	key9					= 57, key0 = 48;
	private static final int	keystar					= 42, keyshap = 35;
	
	/**
	 * Where an item currently is. -1 is the only negative value.
	 */
	public static final byte	ITEM_IN_DIE				=-1;
	public static final byte	ITEM_IN_MAP				=0;
	public static final byte	ITEM_IN_SHOP			=1;
	public static final byte	ITEM_IN_BAG				=2;
	public static final byte	ITEM_IN_BODY			=3;
	
	
	/**
	 * Item categories. These numbers are a separate set from the ITEM_* ids below: ITEM_TYPE_R is
	 * 8, but ITEM_R is 4.
	 */
	public static final byte	ITEM_TYPE_RED	=1;
	public static final byte	ITEM_TYPE_BLUE	=2;
	public static final byte	ITEM_TYPE_MONEY	=3;
	public static final byte	ITEM_TYPE_WAND	=4;//法杖
	public static final byte	ITEM_TYPE_CLOTH	=5;//衣服
	public static final byte	ITEM_TYPE_SHOES	=6;//鞋子
	public static final byte	ITEM_TYPE_RING	=7;//戒指
	
	public static final byte	ITEM_TYPE_R	=8;
	public static final byte	ITEM_TYPE_B	=9;
	public static final byte	ITEM_TYPE_G	=10;
	public static final byte	ITEM_TYPE_Y	=11;
	
	
	/**
	 * Individual item ids.
	 */
	public static final byte	ITEM_RED	=1;
	public static final byte	ITEM_BLUE	=2;
	public static final byte	ITEM_MONEY	=3;
	
	public static final byte	ITEM_R	=4;
	public static final byte	ITEM_B	=5;
	public static final byte	ITEM_G	=6;
	public static final byte	ITEM_Y	=7;
	
	public static final byte	ITEM_WAND_STAR			=8;//法杖
	
	/**
	 * Equipment ids come in tiers of four in the order wand, cloth, shoes, ring. Tier n starts at
	 * 9 + 4n. For example, ITEM_RING_2 = 9 + 8 + 3 = 20.
	 */
	public static final byte	ITEM_WAND_0			=9;//法杖
	public static final byte	ITEM_CLOTH_0		=10;//衣服
	public static final byte	ITEM_SHOES_0		=11;//鞋子
	public static final byte	ITEM_RING_0			=12;//戒指
	
	public static final byte	ITEM_WAND_1			=13;//法杖
	public static final byte	ITEM_CLOTH_1		=14;//衣服
	public static final byte	ITEM_SHOES_1		=15;//鞋子
	public static final byte	ITEM_RING_1			=16;//戒指
	
	public static final byte	ITEM_WAND_2			=17;//法杖
	public static final byte	ITEM_CLOTH_2		=18;//衣服
	public static final byte	ITEM_SHOES_2		=19;//鞋子
	public static final byte	ITEM_RING_2			=20;//戒指
	
	public static final byte	ITEM_WAND_3			=21;//法杖
	public static final byte	ITEM_CLOTH_3		=22;//衣服
	public static final byte	ITEM_SHOES_3		=23;//鞋子
	public static final byte	ITEM_RING_3			=24;//戒指
	
	public static final byte	ITEM_WAND_4			=25;//法杖
	public static final byte	ITEM_CLOTH_4		=26;//衣服
	public static final byte	ITEM_SHOES_4		=27;//鞋子
	public static final byte	ITEM_RING_4			=28;//戒指
	
	/**
	 * Index positions 0-4 within one stats record.
	 */
	public static final byte INF_TYPE	=0;
	public static final byte INF_LEVEL	=1;
	public static final byte INF_HP	=2;
	public static final byte INF_MP	=3;
	public static final byte INF_DP	=4;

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
    // 画面颜色初始化
    public int color = 0;
    public int colorValue = 0;
    public int[] rgbData;
    //雨点的坐标
    public int[][] rainCoor = new int[2][2];

    /**
     * Values used here are 2 for level up, 4 for picked up, 5 for carry point activated, 6 for no
     * red bottle and 7 for no blue bottle.
     */
    //提示是否出现
    /* 游戏 */
    //记录线索出现的关卡
    /**
     * 0 means no prompt. Values 1-8 pick the text and colour in drawClueOn.
     */
    //提示框类型，0为不显示
    public byte clueOnFlag = CLUE_MAPNAME;
    public int indexTeacherSay = 0;
    public int indexHjSay = 0;
    public int indexChapSay = 0;
    public int indexMysterySay = 0;
    //0 fire,1 toxin,2 bao
    //技能，0，1，2三技能
    // 人物
    public boolean[] proSkill = new boolean[3];
    public byte taskIndex = TASK0_TALK;
    public byte studyIndex = STUDY0_HOWTOGETMENU;
    //老师是否显示“要说话”图标
    public boolean tchWantSay;
    //海伽小子是否显示“要说话”图标
    public boolean hjWantSay;
    public boolean iWantExitGame = false;

    //player info
    // 攻击人个数
    public int pro_fireCount = 1; //发射炎碧球的数目
    // 攻击人个数
    public int pro_toxinCount = 1; //毒攻击数量
    /**
     * These are the base fire damage and poison time for shots of types 1 and 2; the item_ fields
     * are added to them in shotHitTheTarget.
     */
    //火术伤害
    public int pro_fireHurtValue = 20; //火焰炸弹的威力
    //毒药持续时间
    public int pro_toxMaxTime = 40; //毒攻击的时限
    //宝宝最大个数
    public int pro_baobaoMaxCount = 1; //孵化物数量
    //宝宝HP
    public int pro_baobaoHP = 20; //孵化物HP

    //actor
    /**
     * This is added to the proIndex sprite's DP when a type 0 target is hit.
     */
    //装备防护
    /**
     * Added to the hero's obj_DP when an enemy hits a type 0 target.
     */
    /**
     * item_DP is added to Sprites[proIndex].obj_DP, and only when a shot of type 3 to 7 hits an
     * obj_type 0 sprite.
     */
    //装备所提供的加成属性
    //装备所增加的防御
    public int item_DP = 5;
    //bonuses granted by items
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
     * These are candidate drop offsets, tried in order by setItemDropCoorX.
     */
    /**
     * 165 drop offsets, all filled by iniItemInf.
     */
    public int[][] itemDropCoor = new int[125+20+20][2];
    /**
     * Each slot pairs with one image field as loaded in updateGameLoad: 0 player, 1 baobao, 2
     * teacher, 3 haijia, 4 to 11 enemy1, enemy0, enemy2 to enemy7, 13 chapmen, 14 mysteryMen.
     */
    /**
     * Pets occupy Sprites[baobaoIndex] to Sprites[baobaoIndex + baobaoFullCount - 1].
     */
    public SpriteAction[] sa = new SpriteAction[5 + 10];
    //1 fire;2 toxin;-1 none selected yet
    public byte proShotType = -1;
    //items
    /**
     * One row per item kind, with type in column 0 and level in column 1. The row index plus one
     * is what items[].type stores.
     */
    public int[][] infItems;
    /**
     * One array holds both the bag range [itemBagIndex, itemBagIndex+itemBagFullCount) and the
     * floor range, and whereIn -1 marks a free slot.
     */
    /**
     * Body items occupy itemBodyIndex.. and floor items occupy itemFloorIndex.., each with its own
     * count.
     */
    //物品仓库的内容
    public Item[] items = new Item[125];
    //每一个的起始索引
    public int itemShopIndex;
    public int itemShopFullCount;
    //必须要保存写入的
    public int itemBodyIndex;
    public int itemBodyFullCount;
    public int itemBagIndex;
    public int itemBagFullCount;
    public int itemMeneyIndex;
    //地面上的道具的起始索引，在数组items队中
    public int itemFloorIndex;
    //地面上的道具的数目（起始索引从itemFloorIndex）
    public int itemFloorFullCount;
    //等级
    public int saveLevelIndex = 0;
    //金钱
    public int saveMoneyIndex = 1;
    //经验值
    public int saveExpIndex = 2;

    public int saveItemBodyIndex = 3;
    public int saveItemBodyCount = 4;
    public int saveItemBagIndex = 7;
    public int savaItemBagCount = 20;
    public int saveRedCountIndex = 27;
    public int saveBlueCountIndex = 28;
    public int saveRCountIndex = 29;
    public int saveBCountIndex = 30;
    public int saveGCountIndex = 31;
    public int saveYCountIndex = 32;
    public int saveCarryIndex = 33;
    public int saveCarryCount = 10;
    public int saveSkillIndex = 43;
    public int saveSkillCount = 3;

    public int saveTaskIndex = 46;
    public int saveStudyIndex = 47;
    public int saveBoss1Index = 48;
    public int saveBoss2Index = 49;
    public int saveBoss3Index = 50;

    //各关卡补给点信息
    public int[][] infCarryPoints;
    public int CursorCol = 0;
    public int cursorStartShowInBag = 0;

    public int[][] enemyPostion = new int[30][2];

    private boolean isNewGame = true;
    private boolean firstGotoMenu = true;
    private boolean isLoadGame = false;

    /**
     * Sprite roles sit in index ranges of this pool: baobao from baobaoIndex and balls from
     * fireIndex, each with its own count.
     */
    //sprite
    /**
     * Actors and shots share this array of 28, so every index range below must stay inside it.
     */
    // 人物定义
    /**
     * The array has 28 fixed slots, and proIndex, teacherIndex and the enemy run all index into it.
     */
    //all sprites
    //精灵数组
    /**sprites 精灵*/
    public SP[] Sprites = new SP[28];
    private int chapmenIndex = 0; //土中的商人
    private int mysterymenIndex = 0;
    //主角在数组中的位置
    //proIndex为勇者数组中的索引
    /**
     * The range tested by shots of types 3 to 7 starts here and covers baobaoFullCount + 1
     * entries.
     */
    //第一个玩家索引
    //主角精灵
    private int proIndex = 0; //主角
    private int teacherIndex = 0; //老师
    private int haijiaIndex = 0; //海家
    //baobaoIndex为宝宝数组中的起始索引
    //宝宝精灵起始下标
    private int baobaoIndex = 0; //暴暴所拥有的所有孵化物索引
    //baobaoFullCount为宝宝角色的总个数
    //宝宝个数
    private int baobaoFullCount = 0; //暴暴应由足够数目的孵化物
    //打击效果起始位置
    private int fireIndex = 0; //炎碧球索引
    private int fireFullCount = 0; //准备足够数目的炎碧球
    /**
     * Shots of types 1 and 2 test enemyFullCount entries starting at enemyIndex.
     */
    //第一个敌人索引
    private int enemyIndex = 0; //小怪物起始索引
    private int enemyFullCount = 0; //完整数目
    private int zoeticEnemyCount = 0; //活动的怪物数
    private int zoeticBaobaoCount = 0;
    //ready bones
    private int baobaoBoneCount = 0; // 已经牺牲的暴暴个数

    private int zoeticBoss = 0; //活动的boss编号
    //bos的生死状态，为true时说明对应的boss已经死<转到后一章>，以激活下一关的传送点
    //boss 存活状况
    private boolean[] bossFettle = new boolean[3]; //boss状态

    /*===in game, managing map and some logic==*/
    /* 地图 */
    //地图
    //地图
    private Map map = new Map();
    //子菜单光标
    private int subMenuCursor = 0;
    /**
     * Static, so it is shared by every instance. The loader, setEnemy and studyMode all use it as
     * a step clock and reset it to 0 on each GameFlag change made here.
     */
    /*===Timer/Counter==*/
    // Other
    // 计数器
    /**
     * This is the frame number read by all the draw methods here, and only drawStartAction writes
     * it.
     */
    /**
     * Shared tick. Scenes rewrite it to hold or skip phases and reset it to 0 whenever GameFlag
     * changes.
     */
    //计步器
    public static int counter = 0;
    // 程序流程标志
    //游戏主流程字段
    //主状态字段
    private int MainFlag = FLG_LOGO;
    /*Some arguments which our game needs*/
    //进入游戏后的状态
    private int GameFlag = GF_PLAYING;
    private boolean key_Running = true;
    // 程序终止标志及临时标志
    public boolean isExitApp = false;
    private iApp app = null;
    private Thread thread = null;
    //敌人上下行走的方向，true为向上
    //是否以蛇形动画显示关于信息
    private boolean temp = false;
    private int menu_Cursor = 0;
    private boolean hasSound = false;
    private boolean soundSave = false;
    //音乐
    private Player rotateMusic = null;
    private InputStream is1 = null;
    //关卡
    //携带等级
    private int level = 0;
    /**
     * Five save slots. Entry 0 of a slot is non-zero when the slot is used.
     */
    /**
     * Five save slots, each holding 51 values.
     */
    private int[][] GameSave = new int[5][51];
    //选择按钮的状态
    private int buttonIndex = 0;
    //是否选择按钮，防止自由控制
    private boolean buttonSelect = false;
    // description letters Y position
    //绘制起始的Y坐标
    //about
    private int top = 5;
    //格子的大小
    private int stepLong = 18;
    private int snakeDir = Dir_down;
    private static final int Dir_down = 0;
    private static final int Dir_up = 1;
    private static final int Dir_left = 2;
    private static final int Dir_right = 3;
    private static final int SnakeFlg_start = 1;
    private static final int SnakeFlg_playing = 2;
    private static final int SnakeFlg_failed = 3;
    private static final int SnakeFlg_win = 4;
    //程序运动的各个时刻的管理
    private int SnakeFlg = 0;

    private int snake_scr_l = 26, snake_scr_t = 45;
    private boolean snakeOut = false;
    /**
     * First index 0..7, second 0..6; each cell holds its x,y.
     */
    //所有格子的XY坐标
    private int[][][] map_snake = new int[8][7][2];
    //贪吃蛇身上的文字
    private StringBuffer TXT_snake = null;
    //当前要吃的字的下标
    private int indexSnake = 0;
    private boolean hasAte = true;

    //当前要吃的字所在格子
    private int eati = 6, eatj = 6;

    private Random rd;

    /**
     * One row per character of TXT_ABOUT[0], holding {column, row} of a snake segment; column
     * indexes the second dimension of map_snake and row the first.
     */
    /**
     * These sizes read TXT_ABOUT, so it must stay declared above them. Field initializers run in
     * textual order, and TXT_ABOUT would still be null here otherwise.
     */
    private int[][] int_about_0 = new int[TXT_ABOUT[0].length()][2];
    /**
     * Sized from TXT_ABOUT, which works because field initializers run in textual order and
     * TXT_ABOUT is declared above. Each entry holds one character's x,y.
     */
    //记录客服电话所有字坐标数组
    private int[][] int_about_1 = new int[TXT_ABOUT[1].length()][2];
    //记录传真电话所有字坐标数组
    private int[][] int_about_2 = new int[TXT_ABOUT[2].length()][2];
    //记录客服信箱所有字坐标数组
    private int[][] int_about_3 = new int[TXT_ABOUT[3].length()][2];

    private boolean[][] key_head = new boolean[TXT_ABOUT.length][2];

    private int snakeL = 0;
    private int snakeT = 0;
    private int[][] off_snake = new int[TXT_ABOUT[3].length()][2];

    /**
     * The loader hands over to ChangeMain(8) once counter passes loadTime + 40, which is 50 with
     * this value. All loading steps, up to 20, come well before that.
     */
    private int loadTime = 10;
    //图片变量
    private Image img_logo[] = new Image[2];

    //界面所有信息
    private Image img_font = null;
    private Image img_jt = null;
    /**
     * Only slots 5, 11 and 12 are read here.
     */
    private Image img_face[] = new Image[13];
    /*-------------------------------
     * Image of Sprites!
     */
    private Image img_npcWantSay;
    // 人物资源
    //主角头像
    private Image img_proHead;
    private Image img_shop;

    public Image img_player;
    public Image img_baobao;
    public Image img_teacher;
    public Image img_chapmen;
    public Image img_mysteryMen;
    public Image img_haijia;
    //很多敌人的图片
    public Image img_enemy0;
    public Image img_enemy1;
    public Image img_enemy2;
    public Image img_enemy3;
    public Image img_enemy4;
    public Image img_enemy5;
    public Image img_enemy6;
    public Image img_enemy7;
    // UI资源
    //资源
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
    // volatile: the game loop spins on it while the phone's event thread sets it (hideNotify,
    // showNotify); without it the compiled loop may never see it turn true again.
    static volatile boolean isRun;

    public MainCanvas(iApp midlet) {
        // The screen size is fixed at 176x208 and is not taken from getWidth or getHeight.
        SCREEN_W = 176;
        SCREEN_H = 208;

        isRun = true;
        iniItemInf();
        // rd must exist before setSnake, which draws the food position from it.
        rd = new Random();
        app = midlet;
        tolpay = new Tool();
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
        itemShopIndex = 0;
        itemShopFullCount = 12;
        itemBodyIndex = 12;
        itemBodyFullCount = 4;
        itemBagIndex = 16;
        itemBagFullCount = 20;
        itemFloorIndex = 36;
        itemFloorFullCount = 89;
        for (int i = 0; i < items.length; i++) {
            items[i] = new Item();
        }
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
        if (MainFlag == FLG_PLAYING && GameFlag == GF_PLAYING) {
            GameFlag = GF_PAUSE;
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
        if (MainFlag >= FLG_MAINMENU) {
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

    /**
     * Staged loader. Each call does only the batch for the current counter value, so the work is
     * spread over successive calls as counter rises. The null checks let images still held from an
     * earlier load be kept.
     */
    private void updateGameLoad(boolean isAction) {
        int base = 3;
            // First step frees what the next level does not keep, then asks for a collection
            // before any new image is created. Fresh img_ui and img_carryPoint arrays mean those
            // images are always reloaded. img_jt, img_shop and img_teacher are reloaded later only
            // where a step for them runs.
            if (counter == base) {
                img_ui = new Image[5];
                img_carryPoint = new Image[2];
                img_face = null;
                img_font = null;
                img_jt = null;
                img_teacher = null;
                img_shop = null;
                System.gc();
            }
            // The exit check comes before the step checks, so no loading happens on the call that
            // switches screens.
            if (!isAction && counter > loadTime + 40) {
                ChangeMain(FLG_PLAYING);
                return;
            } else if (counter == base+1) {
                if (img_subMenu[0] == null) {
                    img_subMenu[0] = T_createImage("/ui/k1.png"); 
                }
                if (img_subMenu[1] == null) {
                    img_subMenu[1] = T_createImage("/ui/k2.png"); 
                }
                if (img_subMenu[2] == null) {
                    img_subMenu[2] = T_createImage("/ui/k3.png"); 
                }
                if (img_subMenu[3] == null) {
                    img_subMenu[3] = T_createImage("/ui/k4.png"); 
                }
                if (img_subMenu[4] == null) {
                    img_subMenu[4] = T_createImage("/ui/k8.png"); 
                }
            } else if (counter == base+2) {
                if (img_subMenu[5] == null) {
                    img_subMenu[5] = T_createImage("/ui/k6.png"); 
                }
                if (img_worldMap == null) {
                    img_worldMap = T_createImage("/map/woldMap.png"); 
                }
                if (img_point == null) {
                    img_point = T_createImage("/map/point.png"); 
                }
            } else if (counter == base+3) {
                if (img_subMenu[6] == null) {
                    img_subMenu[6] =T_createImage("/ui/k7.png"); 
                }
                if (img_subMenu[7] == null) {
                    img_subMenu[7] = T_createImage("/ui/k5.png"); 
                }
                if (img_subMenu[8] == null) {
                    img_subMenu[8] = T_createImage("/ui/k9.png"); 
                }
                if (img_subMenu[9] == null) {
                    img_subMenu[9] = T_createImage("/ui/k10.png"); 
                }
                if (img_subMenu[10] == null) {
                    img_subMenu[10] = T_createImage("/ui/k11.png"); 
                }
            } else if (counter == base+4) {
                // nothing is loaded at this step
            } else if (counter == base+5) {
                if (img_player == null) {
                    img_player = T_createImage("/sprites/pro.png"); 
                }
            } else if (counter == base+6) {
                if (img_baobao == null) {
                    img_baobao = T_createImage("/sprites/baobao.png"); 
                }
            } else if (counter == base+7) {
                if (img_shadow == null) {
                    img_shadow = T_createImage("/ui/shadow.png"); 
                }
            } else if (counter == base+8) {
                if (img_iconTox == null) {
                    img_iconTox = T_createImage("/item/iconToxicosis.png"); 
                }
                if (img_carryPoint[0] == null) {
                    img_carryPoint[0] = T_createImage("/item/carryPoint1.png"); 
                }
                if (img_carryPoint[1] == null) {
                    img_carryPoint[1] = T_createImage("/item/carryPoint2.png"); 
                }
            } else if (counter == base+9) {
                if (img_ui[0] == null) {
                    img_ui[0] = T_createImage("/ui/p1.png"); 
                }
                if (img_ui[1] == null) {
                    img_ui[1] = T_createImage("/ui/p2.png"); 
                }
                if (img_ui[2] == null) {
                    img_ui[2] = T_createImage("/ui/p3.png"); 
                }
                if (img_ui[3] == null) {
                    img_ui[3] = T_createImage("/ui/p4.png");  
                }
                if (img_ui[4] == null) {
                    img_ui[4] = T_createImage("/ui/p5.png"); 
                }
                if (img_itme[0] == null) {
                    img_itme[0] = T_createImage("/item/itme1.png"); 
                }
                if (img_itme[1] == null) {
                    img_itme[1] = T_createImage("/item/itme2.png"); 
                }
                if (img_itme[2] == null) {
                    img_itme[2] = T_createImage("/item/itme3.png"); 
                }
                if (img_itme[3] == null) {
                    img_itme[3] = T_createImage("/item/itme4.png"); 
                }
            } else if (counter == base+10) {
                if (img_itme[4] == null) {
                    img_itme[4] = T_createImage("/item/itme5.png"); 
                }
                if (img_itme[5] == null) {
                    img_itme[5] = T_createImage("/item/itme6.png"); 
                }
                if (img_itme[6] == null) {
                    img_itme[6] = T_createImage("/item/itme7.png"); 
                }
                if (img_itme[7] == null) {
                    img_itme[7] = T_createImage("/item/itme8.png"); 
                }
                if (img_itme[8] == null) {
                    img_itme[8] = T_createImage("/item/itme9.png"); 
                }
                if (img_itme[9] == null) {
                    img_itme[9] = T_createImage("/item/itme10.png"); 
                }
                if (img_itme[10] == null) {
                    img_itme[10] = T_createImage("/item/itme11.png"); 
                }
            } else if (counter == base+11) {
                if (img_itme[11] == null) {
                    img_itme[11] = T_createImage("/item/itme12.png"); 
                }
                if (img_itme[12] == null) {
                    img_itme[12] = T_createImage("/item/itme13.png"); 
                }
                if (img_itme[13] == null) {
                    img_itme[13] = T_createImage("/item/itme14.png"); 
                }
                if (img_itme[14] == null) {
                    img_itme[14] = T_createImage("/item/itme15.png"); 
                }
                if (img_itme[15] == null) {
                    img_itme[15] = T_createImage("/item/itme16.png"); 
                }
                if (img_itme[16] == null) {
                    img_itme[16] = T_createImage("/item/itme17.png"); 
                }
                if (img_itme[17] == null) {
                    img_itme[17] = T_createImage("/item/itme18.png"); 
                }
                if (img_itme[18] == null) {
                    img_itme[18] = T_createImage("/item/itme19.png"); 
                }
                if (img_itme[19] == null) {
                    img_itme[19] = T_createImage("/item/itme20.png"); 
                }
                if (img_itme[20] == null) {
                    img_itme[20] = T_createImage("/item/itme21.png"); 
                }
                if (img_itme[21] == null) {
                    img_itme[21] = T_createImage("/item/itme22.png"); 
                }
                if (img_itme[22] == null) {
                    img_itme[22] = T_createImage("/item/itme23.png"); 
                }
            } else if (counter == base+12) {//action
                // All 15 SpriteAction slots are replaced here. Every sa[n].init in the level steps
                // below runs at step 17 or later, so it always finds an object. Moving this step
                // later would leave those slots null.
                for (int j = 0; j < sa.length; j++) {
                    sa[j] = new SpriteAction();
                }
                sa[0].init("/dat/zhujiaoAction.dat");
                sa[1].init("/dat/baobaoAction.dat");
            } else if (counter == base+13) {
                if (img_hand == null) {
                    img_hand = T_createImage("/ui/hand.png"); 
                }
                if (img_bottomMenu == null) {
                    img_bottomMenu = T_createImage("/ui/bottomMenu.png");
                }
                if (img_jt == null) {
                    img_jt = T_createImage("/ui/imgjt.png");
                }
                if (img_npcWantSay == null) {
                    img_npcWantSay = T_createImage("/item/npcWantSay.png");
                }
                if (img_proHead == null) {
                    img_proHead = T_createImage("/item/proHead.png");
                }
			}

            // This chain runs on the same call as the one above. Its steps start at base + 14, so
            // the two chains never load on the same counter value.
            if (level == 0) {
                if (counter == base+14) {
                    if (img_shop == null) {
                        img_shop = T_createImage("/sprites/shop.png");
                    }
                } else if (counter == base+15) {
                    if (img_teacher == null) {
                        img_teacher = T_createImage("/sprites/teacher.png");
                    }
                    sa[2].init("/dat/teacherAction.dat");//添加动画
                } else if (counter == base+16) {
                    if (img_chapmen == null) {
                        img_chapmen = T_createImage("/sprites/chapmen.png");
                    }
                    sa[13].init("/dat/chapmenAction.dat");
                } else if (counter == base+17) {
                     // On level 0, enemy2 is loaded only when the caller asks for action sprites.
                     if (isAction) {
                         if (img_enemy2 == null) {
                         img_enemy2 = T_createImage("/sprites/enemy2.png");
                        }
                        sa[6].init("/dat/enemy2Action.dat");
                     }
                 }
             } else if (level == 1 || level == 3) {
				if (counter == base+14) {
                    if (img_enemy3 == null) {
                        img_enemy3 = T_createImage("/sprites/enemy3.png");
                    }
                    sa[7].init("/dat/enemy3Action.dat");
                }
                else if (counter == base+15) {
                    // Levels 1 and 3 share enemy3. Only level 1 also loads mysteryMen.
                    if ((level) == 1) {
                        if (img_mysteryMen == null) {
                            img_mysteryMen = T_createImage("/sprites/mysteryMen.png");
                        }
                        sa[14].init("/dat/mysterymenAction.dat");
                    }

                }
            }else if (level == 2 || level == 6 || level == 7 || level == 8 || level == 9) {
				if (counter == base+14) {
                    if (img_enemy2 == null) {
                        img_enemy2 = T_createImage("/sprites/enemy2.png");
                    }
                    sa[6].init("/dat/enemy2Action.dat");
                } else if (counter == base+15) {
                    if ((level) == 8) {
                        if (img_enemy0 == null) {
                            img_enemy0 = T_createImage("/sprites/enemy0.png");
                        }
                        sa[5].init("/dat/enemy0Action.dat");
                    }
                } else if (counter == base+16) {
                    if (img_enemy4 == null) {
                        img_enemy4 = T_createImage("/sprites/enemy4.png");
                    }
                    sa[8].init("/dat/enemy4Action.dat");
                }
            } else if (level == 4 || level == 5) {
				if (counter == base+14) {
                    if (img_enemy1 == null) {
                        img_enemy1 = T_createImage("/sprites/enemy1.png");
                    }
                    sa[4].init("/dat/enemy1Action.dat");
                } else if (counter == base+15) {
                    if ((level) == 4) {
                        if (img_haijia == null) {
                            img_haijia = T_createImage("/sprites/haijia.png");
                        }
                        sa[3].init("/dat/haijiaAction.dat");

                    }
                } else if (counter == base+16) {
                    if (img_enemy5 == null) {
                        img_enemy5 = T_createImage("/sprites/enemy5.png");
                    }
                    sa[9].init("/dat/enemy5Action.dat");
                } else if (counter == base+17) {
                    if ((level) == 4) {
                        if (img_enemy6 == null) {
                            img_enemy6 = T_createImage("/sprites/enemy6.png");
                        }
                        sa[10].init("/dat/enemy6Action.dat");

                    } else if (level == 5) {
                        if (img_enemy7 == null) {
                            img_enemy7 = T_createImage("/sprites/enemy7.png");
                        }
                        sa[11].init("/dat/enemy7Action.dat");
                    }

                }
            }

    }

    /**
     * Returns true if sp_index overlaps any active sprite of its own group, stopping at the first
     * hit. Enemy types 4 to 10 are tested against the enemy slot range and type 1 against the
     * baobao range. Every other type returns false.
     */
    private boolean spritesCollide(int sp_index)//这里实现碰撞
    {
        boolean coll = false;
        // Type 12 never takes part in collision.
        if (Sprites[sp_index].obj_type == 12) {

            return false;
        }

        if (Sprites[sp_index].obj_type == 4 || Sprites[sp_index].obj_type == 6 || Sprites[sp_index].obj_type == 7 || Sprites[sp_index].obj_type == 5 || Sprites[sp_index].obj_type == 8 || Sprites[sp_index].obj_type == 9 || Sprites[sp_index].obj_type == 10) { //敌人之间的碰撞
            for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                if (sp_index == i) {
                    continue;
                }
                if (Sprites[i].obj_type == 11) {
                    continue;
                }
                // Slots in these actions are passed over. Action -1 marks a free slot, as setEnemy
                // shows.
                if (Sprites[i].obj_action == -1
                        || Sprites[i].obj_action == 4
                        || Sprites[i].obj_action == 7
                        || Sprites[i].obj_action == 11
                        || Sprites[i].obj_action == 3
                        || Sprites[i].obj_action == 0)
                {
                    continue;
                }
                coll = Sprites[sp_index].collide(Sprites[i]);
                if (coll) {
                    break;
                }
            }
        } else if (Sprites[sp_index].obj_type == 1) {
            for (int i = baobaoIndex; i < baobaoIndex + baobaoFullCount; i++) {
                if (sp_index == i) //跳过自身
                {
                    continue;
                }
                // The baobao group skips a different set of actions from the enemy group.
                if (Sprites[i].obj_action == -1
                        || Sprites[i].obj_action == 6
                        || Sprites[i].obj_action == 7
                        || Sprites[i].obj_action == 3
                        || Sprites[i].obj_action == 5
                        || Sprites[i].obj_action == 1
                        || Sprites[i].obj_action == 12
                        || Sprites[i].obj_action == 13) {
                    continue;
                }
                coll = Sprites[sp_index].collide(Sprites[i]);
                if (coll) {
                    break;
                }
            }
        }



        return coll;

    }

    /**
     * Places one enemy in the first slot whose obj_action is -1, then stops. If every slot in the
     * range is in use, nothing is placed. Codes 11 to 18 come from map.enemy column 0.
     */
    private void setEnemy(int enemy, int enX, int enY) //初始化敌人
    {
        for (int j = enemyIndex; j < enemyIndex + enemyFullCount; j++) {
            if (Sprites[j].obj_action != -1) {
                continue;
            }

            switch (enemy) {
                case 11:
                    Sprites[j].setSP(4);//设置怪物
                    zoeticEnemyCount++;
                    break;
                case 12:
                    Sprites[j].setSP(6);
                    zoeticEnemyCount++;
                    break;
                case 13:
                    Sprites[j].setSP(7);
                    zoeticEnemyCount++;
                    break;
                case 14:
                    // Code 14 becomes the boss (type 5) only once, and only when taskIndex is 10.
                    // After a boss has been placed, later code-14 entries become ordinary type 6
                    // enemies.
                    if (zoeticBoss < 1) {
                        if (taskIndex == TASK10_BOSS) {
                            Sprites[j].setSP(5);
                            zoeticBoss++;
                            // Resetting counter with the new GameFlag starts the boss sequence's
                            // step timing from zero.
                            counter = 0;
                            GameFlag = GF_FINDBIGBOSS;//BOSS战
                        }
                    } else {
                        Sprites[j].setSP(6);
                        zoeticEnemyCount++;
                    }
                    break;
                case 15:
                    Sprites[j].setSP(8);
                    zoeticEnemyCount++;
                    break;
                case 16:
                    Sprites[j].setSP(9);
                    zoeticEnemyCount++;
                    break;
                case 17:
                    // Codes 17 and 18 spawn only as bosses, at taskIndex 6 and 8. They share the
                    // single zoeticBoss count with code 14, so only one boss is placed.
                    if (zoeticBoss < 1) {
                        if (taskIndex == TASK6_WEST) {
                            Sprites[j].setSP(10);
                            zoeticBoss++;
                            counter = 0;
                            GameFlag = GF_FINDLEFTBOSS;//BOSS战
                        }
                    }
                    break;
                case 18:
                    if (zoeticBoss < 1) {
                        if (taskIndex == TASK8_EAST) {
                            Sprites[j].setSP(11);
                            zoeticBoss++;
                            counter = 0;
                            GameFlag = GF_FINDRIGHTBOSS;//BOSS战
                        }
                    }
                    break;
            }

            if (enemy != 17 && enemy != 18 && enemy != 14) {
                // Stats depend on the level. Example: on level 6 an enemy gets life 45, AP 150, DP
                // 5 and 15 experience. Level 0 and levels not listed keep whatever stats setSP
                // gave.
                switch (level) {
                    case 1:
                    case 3:
                        Sprites[j].obj_level = 1;
                        Sprites[j].obj_life = 20;
                        Sprites[j].obj_AP = 25;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 5;
                        break;

                    case 2:
                    case 4:
                    case 5:
                        Sprites[j].obj_level = 2;
                        Sprites[j].obj_life = 35;
                        Sprites[j].obj_AP = 100;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 10;
                        break;

                    case 6:
                        Sprites[j].obj_level = 3;
                        Sprites[j].obj_life = 45;
                        Sprites[j].obj_AP = 150;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 15;
                        break;

                    case 7:
                    case 8:
                        Sprites[j].obj_level = 4;
                        Sprites[j].obj_life = 55;
                        Sprites[j].obj_AP = 180;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 20;
                        break;

                    case 9:
                        Sprites[j].obj_level = 5;
                        Sprites[j].obj_life = 85;
                        Sprites[j].obj_AP = 175;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 25;
                        break;
                }

            }
            Sprites[j].setPosition(enX, enY);
            break;
        }
    }

    /**
     * Only xy == 0, which is enemies, is handled, and level 0 spawns none. activedir picks which
     * off-screen band is filled: true for the band right of the screen, false for the band left of
     * it.
     */
    private void activEnemy(int xy, boolean activedir) {
        int mapX = map.getX();
        if (xy == 0) { //是敌人
            if (level == 0) {
                return;
            }
            if (activedir)//屏幕右侧
            {
                for (int i = 0; i < map.enemy.length; i++) {
                    // Spawning stops once the live enemy count reaches the slot count, so setEnemy
                    // is not asked to fill slots that cannot be free.
                    if (zoeticEnemyCount >= enemyFullCount) {
                        return;
                    }
                    // Screen x is the map x plus mapX. An entry spawns when it lies in (SCREEN_W,
                    // 2 * SCREEN_W]. Example: SCREEN_W 176, mapX -100, map x 400 gives screen x
                    // 300, which is inside (176, 352], so it spawns.
                    if (map.enemy[i][1] + mapX > (SCREEN_W * 2)
                            || map.enemy[i][1] + mapX <= SCREEN_W) {
                        continue;
                    } else {
                        setEnemy(map.enemy[i][0], map.enemy[i][1], map.enemy[i][2]);
                    }
                }
            } else { //在屏幕左侧
                for (int i = 0; i < map.enemy.length; i++) {
                    if (zoeticEnemyCount >= enemyFullCount) {
                        return;
                    }
                    // The left band is [-SCREEN_W, 0), one screen width just off the left edge.
                    if (map.enemy[i][1] + mapX < -SCREEN_W || map.enemy[i][1] + mapX >= 0) {
                        continue;
                    } else {
                        setEnemy(map.enemy[i][0], map.enemy[i][1], map.enemy[i][2]);
                    }
                }
            }
        }



    }

    /**
     * Tutorial step machine. Each advance sets the next studyIndex, sets GameFlag and resets
     * counter together. Steps 2, 3 and 5 have no check in this method.
     */
    private void studyMode() {
        if (studyIndex == STUDY0_HOWTOGETMENU) {
            if (FlgAnyKey) {
                counter = 0;
                GameFlag = GF_STUHOWTOGETMENU;
                studyIndex = STUDY1_HOWTOTALK;
            }
        } else if (studyIndex == STUDY1_HOWTOTALK) {
            if (Sprites[teacherIndex].obj_action != -1) {
                // Step 1 advances when the active teacher overlaps the box at (player x, 0) sized
                // 80 by 220.
                if (Sprites[teacherIndex].collide(Sprites[proIndex].x, 0, 80, 220)) {
                    counter = 0;
                    GameFlag = GF_STUHOWTOTALK;
                    studyIndex = STUDY2_HOWTOFIRE;
                }
            }
        } else if (studyIndex == STUDY2_HOWTOFIRE) {
        } else if (studyIndex == STUDY3_HOWTOACTIVEPASSAGE) {
        } else if (studyIndex == STUDY4_HOWTOINTOTHECAVE) {
            if (level == 0) {
                // On level 0, step 4 advances once the player is within 150 of the map's right
                // end.
                if (Sprites[proIndex].x > map.getW() - 150) {
                    counter = 0;
                    GameFlag = GF_STUHOWTOINTOTHECAVE;
                    studyIndex = STUDY5_HOWTOCHANGTHESKILL;
                }
            }
        } else if (studyIndex == STUDY5_HOWTOCHANGTHESKILL) {
        } else if (studyIndex == STUDY6_HOWTOEATMED) {
            // Step 6 waits for a key but does nothing on level 0.
            if (FlgAnyKey) {
                if (level != 0) {
                    counter = 0;
                    GameFlag = GF_STUHOWTOEATMED;
                    studyIndex = STUDY7_HOWTOEVOCATION;
                }
            }
        }



    }

    private void waterMove() {
    }

    /**
     * Rebuilds the menu for NPC type 2 or 3 from taskIndex. The array is replaced, not edited, so
     * its length can change between one and two entries.
     */
    private void updateNpcMenu(int npcType) {
        if (npcType == 2) {
            TXT_TCHMENUINSTAND = null;
            // For taskIndex outside 0 to 10 the array is left null.
            if (taskIndex == TASK0_TALK) {
                TXT_TCHMENUINSTAND = new String[1];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[0];
            } else if (taskIndex == TASK1_PASSAGE) {
                TXT_TCHMENUINSTAND = new String[1];
                TXT_TCHMENUINSTAND[0] = TXT_TASK[1];
            } else if (taskIndex == TASK2_LETTER) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[2];
            } else if (taskIndex == TASK3_LETTERBACK) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[4];
            } else if (taskIndex == TASK4_MOVESTAR) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[4];
            } else if (taskIndex == TASK5_HAIJIA) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[4];
            }
            else if (taskIndex == TASK6_WEST) {
                TXT_TCHMENUINSTAND = new String[1];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
            } else if (taskIndex == TASK7_LETTERBACK2) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[7];
            }
            else if (taskIndex == TASK8_EAST) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[7];
            }
            else if (taskIndex == TASK9_STONE) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[8];
            }
            else if (taskIndex == TASK10_BOSS) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[9];
            }
        } else if (npcType == 3) {
            TXT_HAIJIAMENUINSTAND = null;
            // NPC type 3 offers label 2 up to task 5, two entries at task 6, and label 0 alone
            // after that.
            if (taskIndex <= TASK5_HAIJIA) {
                TXT_HAIJIAMENUINSTAND = new String[1];
                TXT_HAIJIAMENUINSTAND[0] = TXT_TeacherMenu[2];
            } else if (taskIndex == TASK6_WEST) {
                TXT_HAIJIAMENUINSTAND = new String[2];
                TXT_HAIJIAMENUINSTAND[0] = TXT_TeacherMenu[0];
                TXT_HAIJIAMENUINSTAND[1] = TXT_TASK[5];
            } else {
                TXT_HAIJIAMENUINSTAND = new String[1];
                TXT_HAIJIAMENUINSTAND[0] = TXT_TeacherMenu[0];
            }
        }
    }

	private void updatePlayer(int index) {
		int mx = map.getX();
		int my = map.getY();
		int itmIdx = 0;
		//first,update experience
		//experience for next level
		if (Sprites[index].obj_experience > Sprites[index].obj_maxExperience) {
			Sprites[index].obj_level++;
			final int sl = Sprites[index].obj_level;
			if (Sprites[index].obj_level <= 10) {
				Sprites[index].obj_maxExperience += levelExperience(sl);
				Sprites[index].obj_maxLife = 20 + sl * 5;
				Sprites[index].obj_maxBlue = 20 + sl * 5;
			} else if (Sprites[index].obj_level <= 100) {
				// From level 11 the growth steepens. At level 11 the threshold grows by
				// 10*(121+11)=1320.
				Sprites[index].obj_maxExperience += levelExperience(sl);
				Sprites[index].obj_maxLife = 20 + sl * 5;
				Sprites[index].obj_maxBlue = 20 + sl * 5;
			} else {
				Sprites[index].obj_maxExperience = Sprites[index].obj_maxExperience;
				Sprites[index].obj_maxLife = 20 + 100 * 5;
				Sprites[index].obj_maxBlue = 20 + 100 * 5;
			}
			//add the item bonuses and refill life and blue
			Sprites[index].obj_maxLife += item_HP;
			Sprites[index].obj_maxBlue += item_MP;
			Sprites[index].obj_life = Sprites[index].obj_maxLife;
			Sprites[index].obj_blue = Sprites[index].obj_maxBlue;
			clueOnFlag = CLUE_LEVELUP;
			clueOnAnnex = "";
		}

		//recoving condition blue
		if (counter % 200 == 0) {
			if (Sprites[index].obj_blue < Sprites[index].obj_maxBlue) {
				Sprites[index].obj_blue++;
			}
		}

		identifyPoint(index, mx, my, enemyIndex, enemyFullCount);
		
		studyMode();
		waterMove();

		//available keyAction
		if (Sprites[index].obj_life>0){
			// A blue bottle is used only when blue is below its maximum, so nothing is spent at
			// full blue. The key flag is cleared so one press uses one bottle.
			if (key3Pressed ) {
				key3Pressed = false;
				//find out whether a blue bottle is available
				//if yes:  1 blue up
				//         2 items reduce 1
				//if no:   clueOnFlag = 7; 
				
				boolean hasBlue=false;
				int blueIndex = 0;
				// The first bag slot of type 2 that is still in the bag is used.
				for(int i=itemBagIndex;i<itemBagIndex+itemBagFullCount;i++) {
					if(items[i].type==2) {
				          if(items[i].whereIn != -1) {
				              blueIndex=i;
				              hasBlue=true;
				              break;
				        }
					}
				}
				
				if(hasBlue){
					if(Sprites[proIndex].obj_blue < Sprites[proIndex].obj_maxBlue) {
						Sprites[proIndex].obj_blue +=infItems[1][3];
						if(Sprites[proIndex].obj_blue>Sprites[proIndex].obj_maxBlue) {
							Sprites[proIndex].obj_blue = Sprites[proIndex].obj_maxBlue;
					    }
						
						items[blueIndex].count--;
						// An emptied stack frees its bag slot.
						if(items[blueIndex].count==0){
							items[blueIndex].whereIn=-1;//throw it away
							}
						}
		         } else {
		        	counter = 0;
		        	clueOnFlag = CLUE_NOBLUE;
		        	clueOnAnnex = "";
		         }
			} // end Key3 pressed 
			else if(key1Pressed) {
				key1Pressed = false;
				//find out whether a red bottle is available
				//if yes:  1 red up
				//         2 items reduce 1
				//if no:   clueOnFlag = 6; 
				boolean hasRed=false;
				int redIndex = 0;
				for(int i=itemBagIndex;i<itemBagIndex+itemBagFullCount;i++) {
					if(items[i].type==1) {
				          if(items[i].whereIn != -1) {
				              redIndex=i;
				              hasRed=true;
				              break;
				        }
					}
				}//end find red bottle
				// A red bottle follows the same rules as blue, with its heal taken from
				// infItems[0][2].
				if(hasRed){
					if(Sprites[proIndex].obj_life < Sprites[proIndex].obj_maxLife) {
						Sprites[proIndex].obj_life +=infItems[0][2];
						if(Sprites[proIndex].obj_life >Sprites[proIndex].obj_maxLife) {
							Sprites[proIndex].obj_life = Sprites[proIndex].obj_maxLife;
					    }
						items[redIndex].count--;
						if(items[redIndex].count==0){
							items[redIndex].whereIn=-1;//throw it away
							}
		              }
		         } else {
		        	counter = 0;
		        	clueOnFlag = CLUE_NORED;
		        	clueOnAnnex = "";
		         }
				
			}//end if button1 pressed
			else if (FlgPushLeft) {
				// Movement is ignored while an attack (2, 3), a summon (4), or actions 5, 9 and 12
				// are running.
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					Sprites[index].obj_direction = false;
					activEnemy(zoeticEnemyCount,Sprites[index].obj_direction);
					// The sprite moves first and the map scroll is chosen afterwards. On a
					// collision every move made in this branch is undone, so the player never ends
					// inside a blocked cell. mx and my stay as read at the start of the call.
					Sprites[index].move(-Sprites[index].obj_speed_x, 0);
					if (mx >= 0) {
						map.setPosition_X(0,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move(Sprites[index].obj_speed_x, 0);
						}
					} else if (Sprites[index].x > map.getW() - (SCREEN_W / 2 + 10)) {
						map.setPosition_X(-map.getW() + SCREEN_W,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move(Sprites[index].obj_speed_x, 0);
						}
					} else {
						// In mid-map the map scrolls against the sprite's step, which keeps the
						// player near the screen centre. Both moves are reverted together on
						// collision.
						map.move(Sprites[index].obj_speed_x, 0);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							map.move( -Sprites[index].obj_speed_x, 0);
							Sprites[index].move(Sprites[index].obj_speed_x, 0);
						}
					}
					Sprites[index].obj_action = 0;
					// Leaving past the left screen edge switches to a level-specific GameFlag.
					// Level 0 needs taskIndex 2 or more, and levels without a case do nothing.
					if (Sprites[index].x + mx < 10) {
						counter = 0;
						switch (level) {
						case 0:
							if(taskIndex>=TASK2_LETTER){
								GameFlag = GF_DLGGOTOMAP0TO3;
							}
							break;
						case 1:
							GameFlag = GF_DLGGOTOMAP1TO0;
							break;
						case 2:
							GameFlag = GF_DLGGOTOMAP2TO0;
							break;
						case 3:
							GameFlag = GF_DLGGOTOMAP3TO4;
							break;
						case 5:
							GameFlag = GF_DLGGOTOMAP5TO1;
							break;
						case 6:
							GameFlag = GF_DLGGOTOMAP6TO2;
							break;
						case 7:
							GameFlag = GF_DLGGOTOMAP7TO6;
							break;
						case 8:
							GameFlag = GF_DLGGOTOMAP8TO7;
							break;
						case 9:
							GameFlag = GF_DLGGOTOMAP9TO4;
							break;
						}
					}
				}
		    } else if (FlgPushRight) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					Sprites[index].obj_direction = true;
					activEnemy(zoeticEnemyCount,Sprites[index].obj_direction);
					Sprites[index].move(Sprites[index].obj_speed_x, 0);
					if (mx <= -map.getW() + SCREEN_W) {
						map.setPosition_X(-map.getW() + SCREEN_W,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move( -Sprites[index].obj_speed_x, 0);
						}
					} else if (Sprites[index].x + mx <= SCREEN_W / 2 - 10) {
						map.setPosition_X(0,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move( -Sprites[index].obj_speed_x, 0);
						}
					} else {
						map.move( -Sprites[index].obj_speed_x, 0);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							map.move(Sprites[index].obj_speed_x, 0);
							Sprites[index].move( -Sprites[index].obj_speed_x, 0);
						}
					}
					Sprites[index].obj_action = 0;

					// Reaching within 20 of the right screen edge switches level. Level 0 needs
					// taskIndex 1 or more.
					if (Sprites[index].x + mx + Sprites[index].width >= SCREEN_W - 20) {
						counter = 0;
						switch (level) {
						case 0:
							if (taskIndex >= TASK1_PASSAGE) {
								GameFlag = GF_DLGGOTOMAP0TO1;
							}
							break;
						case 1:
							GameFlag = GF_DLGGOTOMAP1TO5;
							break;
						case 2:
							GameFlag = GF_DLGGOTOMAP2TO6;
							break;
						case 3:
							GameFlag = GF_DLGGOTOMAP3TO0;
							break;
						case 4:
							GameFlag = GF_DLGGOTOMAP4TO3;
							break;
						case 6:
							GameFlag = GF_DLGGOTOMAP6TO7;
							break;
						case 7:
							GameFlag = GF_DLGGOTOMAP7TO8;
							break;
						}
					}
				}
		    } else if (FlgPushUp) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					// The cave entrance is a type-3 cell at a fixed probe beside the map offset,
					// and it also needs studyIndex 5 and taskIndex 2. Only levels 0 and 4 react,
					// and the flag is cleared so it triggers once.
					if (map.cellCollides(Sprites[index], 3,
										mx + 10, my + 5, 5, 5)&&
									studyIndex>=STUDY5_HOWTOCHANGTHESKILL&&
								taskIndex >= TASK2_LETTER) {
						System.out.println("i will into the cave!");
						FlgPushUp = false;
						counter = 0;
						switch (level) {
						case 0:
							GameFlag = GF_DLGGOTOMAP0TO2;
							break;
						case 4:
							GameFlag = GF_DLGGOTOMAP4TO9;
							System.out.println("4to9");
							break;
						}
					} else {
						Sprites[index].move(0,   -Sprites[index].obj_speed_y);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move(0, Sprites[index].obj_speed_y);
						}
						Sprites[index].obj_action = 0;
					}
				}
		    } else if (FlgPushDown) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					Sprites[index].move(0, Sprites[index].obj_speed_y);
					if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
										hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
										hit_move_width, Sprites[index].hit_move_height)) {
						Sprites[index].move(0,   -Sprites[index].obj_speed_y);
					}
					Sprites[index].obj_action = 0;
				}
		    } else if (FlgPushDecide) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 4
					&& Sprites[index].obj_action != 2 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					//Item under my foot.
					boolean faded = false;
					// Floor slots with whereIn -1 are empty. The pickup box is the item's position
					// inset by 2 with a 12x12 size.
					for (int i = itemFloorIndex; i < itemFloorIndex + itemFloorFullCount; i++) {
						if (items[i].whereIn == -1) {

						} else if (Sprites[index].collide(Sprites[index].hit_move_offx, Sprites[index].
											hit_move_offy, Sprites[index].hit_move_width, Sprites[index].
											hit_move_height, items[i].x + 2, items[i].y + 2, 12, 12)) {
							itmIdx = i;
							faded = true;
							break;
						}
					}
					//is there anything under my foot?
					if (faded) {
						FlgPushDecide = false;
						Sprites[index].obj_counter = 0;
						Sprites[index].obj_action = 7;
					} else
					//is an NPC within talking reach?
						if (Sprites[index].collide(Sprites[teacherIndex].x + Sprites[teacherIndex].
												hit_move_offx -8, Sprites[teacherIndex].y + Sprites[teacherIndex].
												hit_move_offy, Sprites[teacherIndex].hit_move_width + 16,
												Sprites[teacherIndex].hit_move_height + 8) &&
								Sprites[teacherIndex].obj_action != -1) {
						System.out.println("talk to teacher!");
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						updateNpcMenu(2);
						// Talking to the teacher refills life and blue.
						Sprites[proIndex].obj_life = Sprites[proIndex].obj_maxLife;
						Sprites[proIndex].obj_blue = Sprites[proIndex].obj_maxBlue;
						GameFlag = GF_TCHMENU;
					}
					else
					if (Sprites[index].collide(Sprites[chapmenIndex].x + Sprites[chapmenIndex].
												hit_move_offx -8, Sprites[chapmenIndex].y + Sprites[chapmenIndex].
												hit_move_offy, Sprites[chapmenIndex].hit_move_width +16,
										Sprites[chapmenIndex].hit_move_height + 8) &&
								Sprites[chapmenIndex].obj_action != -1) {
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						GameFlag = GF_CHAPMENU;
					}
					else
					if (Sprites[index].collide(Sprites[mysterymenIndex].x + Sprites[mysterymenIndex].
										hit_move_offx -8, Sprites[mysterymenIndex].y + Sprites[mysterymenIndex].
										hit_move_offy, Sprites[mysterymenIndex].hit_move_width +16,
										Sprites[mysterymenIndex].hit_move_height + 8) &&
								Sprites[mysterymenIndex].obj_action != -1) {
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						GameFlag = GF_MYSTERYMENU;
					}
					else
					if (Sprites[index].collide(Sprites[haijiaIndex].x + Sprites[haijiaIndex].hit_move_offx -8,
											Sprites[haijiaIndex].y + Sprites[haijiaIndex].hit_move_offy,
											Sprites[haijiaIndex].hit_move_width + 16,
											Sprites[haijiaIndex].hit_move_height +16) && Sprites[haijiaIndex].obj_action != -1) {
						System.out.println("talk to hj!");
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						updateNpcMenu(3);
						GameFlag = GF_HJMENU;
					}
					else
					if ((infCarryPoints[level][0]!=0)&&
							studyIndex>=STUDY4_HOWTOINTOTHECAVE&&
								Sprites[index].collide(infCarryPoints[level][0] + 12, infCarryPoints[level][1] + 7, 8, 8)) {
						FlgPushDecide = false;
						if (infCarryPoints[level][2] == 0) {
							infCarryPoints[level][2] = 1;
							// The teacher wants to talk once both the level 0 and level 5 points
							// are active during task 1.
							if ((level == 0 || level == 5)&&
								taskIndex==TASK1_PASSAGE&&
								infCarryPoints[0][2] == 1 &&
								infCarryPoints[5][2] == 1) {
								tchWantSay = true;
							}
							counter = 0;
							clueOnFlag = CLUE_ACTIVEPOINT;
							clueOnAnnex = "";
						} else {
							counter = 0;
							subMenuCursor = -1;
							GameFlag = GF_CARRYLIST;
						}
					} else if (Sprites[index].obj_blue >= 2) { //begin attack
						if (proShotType == 1 && proSkill[0]) {//attack use fire
							Sprites[index].obj_counter = 0;
							Sprites[index].obj_action = 3;
						} else if (proShotType == 2 && proSkill[1]) {//attack use toxin
							Sprites[index].obj_counter = 0;
							Sprites[index].obj_action = 2;
						}
					}
				}
		    } else if (FlgPushShap) {
				FlgPushShap = false;
				// Summoning is capped at the base plus item count of living baobao and needs skill
				// 2 and 5 blue. The 5 blue are charged only if a ready bone is revived.
				if (zoeticBaobaoCount < (pro_baobaoMaxCount + item_baobaoMaxCount)) {
					if (proSkill[2] && Sprites[index].obj_blue >= 5) {
						if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
							Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
								&& Sprites[index].obj_action != 5
								&& Sprites[index].obj_action != 9) {
							Sprites[index].obj_counter = 0;
							Sprites[index].obj_action = 4;
							Sprites[index].obj_life = Math.min(Sprites[index].obj_life + (pro_baobaoHP), Sprites[index].obj_maxLife);
							System.out.println("pro action baobao!");
						}
					}
				}
			} //BAOBAO
		    else if (FlgPushStar) {
				// Star cycles between fire and toxin only when the other skill is learned. From no
				// selection, it prefers toxin if learned, otherwise fire.
				FlgPushStar = false;
				if (proShotType == 1) {
					if (proSkill[1]) {
						proShotType = 2;
					}
				} else if (proShotType == 2) {
					if (proSkill[0]) {
						proShotType = 1;
					}
				} else if (proSkill[1]) {
					proShotType = 2;
				} else {
					proShotType = 1;
				}
			} //Star
		}

		if (Sprites[index].obj_action != 3
							&& Sprites[index].obj_action != 2) {
			if(Sprites[index].obj_action==4) {
				if(Sprites[index].actonOver){
					//revive the first ready bone
					for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++) {
						if(Sprites[i].obj_type==1&&Sprites[i].obj_action==7){
							Sprites[i].obj_action= 6;
							Sprites[i].obj_life = Sprites[i].obj_maxLife;
							
							Sprites[i].obj_life = pro_baobaoHP+this.item_baobaoHP;
							
							baobaoBoneCount--;
							zoeticBaobaoCount++;
							Sprites[index].obj_blue-=5;
							System.out.println("zoeticBaobaoCount="+zoeticBaobaoCount);
							break;
						}
					}
				}
			} else if (Sprites[index].obj_action == 9) {
				// The dying action ends the game state after 2 frames.
				if (Sprites[index].obj_counter >= 2) {
					Sprites[index].obj_action = -1;
					counter = 0;
					GameFlag = GF_FAILED;
				}
			}
			else if (Sprites[index].obj_action == 5) {
				if (Sprites[index].obj_life <= 0) {
					Sprites[index].obj_life = 0;
					Sprites[index].obj_counter = 0;
					Sprites[index].obj_action = 9;
				}
			} else if (Sprites[index].obj_action == 7) {
				// itmIdx is a local reset to 0 on every call, so a pickup must be resolved in the
				// same call that found the item. The decide branch sets obj_counter to 0 and
				// action 7 just above, this check runs in that call, and the increment at the end
				// stops it from running again.
				if (Sprites[index].obj_counter == 0) {
					byte it = items[itmIdx].type; //what kind of item
					boolean inducted = false;
					if (it == 1 || it == 2) {//red or blue bottle
						boolean exist = false;
						for (int i = itemBagIndex; i <
									itemBagIndex + itemBagFullCount; i++) {
							if (items[i].type == it) {
								if (items[i].whereIn != -1) {
									//a stack in the bag holds at most 99 bottles
									if (items[i].count + items[itmIdx].count > 99) {
										items[itmIdx].count = items[itmIdx].count - (99 -
													items[i].count);
										items[i].count = 99;
									} else {
										items[i].count += items[itmIdx].count;
										counter = 0;
										clueOnFlag = CLUE_PICKUP;
										clueOnAnnex = ""+(TXT_NAMEITEMS[it - 1])+(String.valueOf(items[itmIdx].count));
										items[itmIdx].count = 0;
									}
									exist = true;
									break;
								}
							}
						}//end find bottle index
						if (!exist) {
						//the bag has no bottles of this kind yet, so put them into a free slot
							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn == -1) {
									items[i].type = it;
									items[i].whereIn = 2;
									items[i].count = items[itmIdx].count;
									counter = 0;
									clueOnFlag = CLUE_PICKUP;
									clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
									items[itmIdx].count = 0;
									break;
								}
							} //Insert Item in bag
						} //end induct in a new kind of Itembag
					} else if (it == 4 || it == 5 || it == 6 || it == 7) { //some stone
						System.out.println("I picked a STONE!");

						boolean exist = false;
						for (int i = itemBagIndex; i < itemBagIndex +
								itemBagFullCount; i++) {
									if (items[i].type == it) {
										if (items[i].whereIn != -1) {
											items[i].count += items[itmIdx].count;
											counter = 0;
											clueOnFlag = CLUE_PICKUP;
											clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
											items[itmIdx].count = 0;
											exist = true;
											inducted = true;
											break;
										}
									}
								}
						
						if (!exist) {
							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn == -1) {
									items[i].type = it;
									items[i].whereIn = 2;
									items[i].count = items[itmIdx].count;
									counter = 0;
									clueOnFlag = CLUE_PICKUP;
									clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
									items[itmIdx].count = 0;
									inducted = true;
									break;
								}
							}
						}
					} else if (it == 3) {	//money
						Sprites[index].obj_money += items[itmIdx].count;
						counter = 0;
						clueOnFlag = CLUE_PICKUP;
						clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
					} else {
						// Other items need a free bag slot. Without one, the item stays on the
						// floor because inducted remains false.
						for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
							if (items[i].whereIn == -1) {
								items[i].type = items[itmIdx].type;
								items[i].whereIn = 2;
								inducted = true;
								counter = 0;
								clueOnFlag = CLUE_PICKUP;
								clueOnAnnex = TXT_NAMEITEMS[it - 1];
								break;
							}
						}
					}
					if (it == 1 || it == 2) {
					//remove the item from the floor once it is used up
						if (items[itmIdx].count <= 0) {
							items[itmIdx].whereIn = -1;
						}
					} else if (items[itmIdx].type == 3) {//money
						items[itmIdx].whereIn = -1;
					} else if (inducted) {//stones and other items that went into the bag
						items[itmIdx].whereIn = -1;
					}
				} else if (Sprites[index].obj_counter == 2) {
				}
			}
		} else {
			// Balls are spawned on frame 4 of an attack action, not when the key is pressed, so
			// the blue check at the key and the charge here happen on different frames.
			if (Sprites[index].obj_counter == 4) {
				int ball_idx = 0;
				int rev_count = 0;
				int top_y = 0;
				if (proShotType == 1) {
					rev_count = pro_fireCount + this.item_fireCount;
				} else if (proShotType == 2) {
					rev_count = pro_toxinCount + this.item_toxinCount;
				}
				//balls are stacked vertically around the player
				top_y = Sprites[index].y -
										(((Sprites[fireIndex].hit_move_height) / 2)*(rev_count - 1));
				// Only free pool sprites (action -1) are used. If fewer are free than rev_count,
				// fewer balls fly, but 2 blue are still charged below.
				for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
					if (Sprites[i].obj_action == -1) {
						if (proShotType == 1) {
							Sprites[i].obj_action = 14;
							Sprites[i].shotType = 1;
						} else if (proShotType == 2) {
							Sprites[i].obj_action = 13;
							Sprites[i].shotType = 2;
						}
						Sprites[i].obj_speed_x = 14;
						Sprites[i].hit_move_offy = 38;
						Sprites[i].hit_move_width = 14;
						Sprites[i].hit_move_height = 10;
						Sprites[i].footY = 33;
						Sprites[i].setDirection(Sprites[index].obj_direction);
						Sprites[i].setPosition(Sprites[index].obj_direction ?
											(Sprites[index].x - 20) :
											(Sprites[index].x + 20),
											top_y +
											Sprites[i].hit_move_height * ball_idx
											);
						ball_idx++;
						if (ball_idx >= rev_count) {
							break;
						}
					}
				}
				Sprites[index].obj_blue -= 2;
			}
		}
		// A finished animation returns to action 1, except 12 and 9, which hold.
		if (Sprites[index].actonOver && Sprites[index].obj_action != 12 && Sprites[index].obj_action != 9) {
			Sprites[index].obj_action = 1;
		}
		// x is kept within 0 and map width minus 20, and y is kept above the map bottom. There is
		// no top clamp.
		if (Sprites[index].x <= 0) {
			Sprites[index].x = 0;
		}
		if (Sprites[index].x >= map.getW() - 20) {
			Sprites[index].x = map.getW() - 20;
		}
		if (Sprites[index].y >= map.getH() - Sprites[index].height) {
			Sprites[index].y = map.getH() - Sprites[index].height;
		}
		// obj_counter counts frames since the current action started, and each action start resets
		// it to 0.
		Sprites[index].obj_counter++;
	}

    private void drawFloorItem(Graphics g)//绘制地图上的Item
    {
        int itemX = 0, itemY = 0;
        // The range from itemFloorIndex to itemFloorIndex + itemFloorFullCount must stay inside
        // the 125 slots of items, and every slot in it must hold an item.
        for (int i = this.itemFloorIndex; i < this.itemFloorIndex + this.itemFloorFullCount; i++)
        	if (this.items[i].whereIn != -1)
        	{
        			// Screen position is the item's map position plus the map scroll offset.
        			itemX = this.items[i].x + this.map.getX();
        			itemY = this.items[i].y + this.map.getY();
	        // infItems is indexed by type-1, so an item's type must run from 1 to infItems.length.
	        // Column 0 picks the image group; an unlisted group value draws nothing.
	        if(infItems[this.items[i].type-1][0]==1){
	        	g.drawImage(img_itme[0],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	// A count of -1 means no number is drawn. 10 or more is drawn green, less is red.
	        	if(this.items[i].count!=-1){
		        	if(this.items[i].count>=10) g.setColor(0,255,0);
		        	else g.setColor(255,0,0);
		        	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}	
	        }
	        else if(infItems[this.items[i].type-1][0]==2){
	        	g.drawImage(img_itme[1],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
		        g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	        }
	         else if(infItems[this.items[i].type-1][0]==8){
	        	g.drawImage(img_itme[7],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
	        	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	     	}
	        else if(infItems[this.items[i].type-1][0]==9){
		        	 g.drawImage(img_itme[8],itemX, itemY,Graphics.TOP|Graphics.LEFT);
		        	if(this.items[i].count!=-1){
		        		if(this.items[i].count>=10) g.setColor(0,255,0);
		            	else g.setColor(255,0,0);
		        		  g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
		        	}
	        }
	     else if(infItems[this.items[i].type-1][0]==10){
	        	g.drawImage(img_itme[9],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
	         	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	     }
	     else if(infItems[this.items[i].type-1][0]==11){
	        	g.drawImage(img_itme[10],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
	         	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	     }
	     else if(infItems[this.items[i].type-1][0]==4){
	    	 // In groups 4 to 6, levels 2 and 3 share the base image and levels 4 to 6 each have
	    	 // their own. Any other level draws nothing, except group 4, where level 1 uses the
	    	 // level-6 image.
	    	 if(infItems[this.items[i].type-1][1]==2){
	    		g.drawImage(img_itme[2],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 }
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[2],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[11],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[12],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[13],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==1)g.drawImage(img_itme[13],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	     else if(infItems[this.items[i].type-1][0]==5){
	    	 if(infItems[this.items[i].type-1][1]==2) g.drawImage(img_itme[3],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[3],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[14],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[15],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[16],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	     else if(infItems[this.items[i].type-1][0]==6){
	    	 if(infItems[this.items[i].type-1][1]==2) g.drawImage(img_itme[4],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[4],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[17],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[18],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[19],itemX, itemY,Graphics.TOP|Graphics.LEFT);
     	}
	     else if(infItems[this.items[i].type-1][0]==7){
	    	 // Group 7 always draws its base image first. A level from 4 to 6 then draws its own
	    	 // image over it.
	    	 g.drawImage(img_itme[5],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 if(infItems[this.items[i].type-1][1]==2) g.drawImage(img_itme[5],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[5],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[20],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[21],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[22],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	     else if(infItems[this.items[i].type-1][0]==3){
	    	 // Group 3 has a single image and no count.
	    	 g.drawImage(img_itme[6],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	   }	    	               
    }

    private void updateFloorItem()//对地图上物品的更新
    {
        for (int i = this.itemFloorIndex; i < this.itemFloorIndex + this.itemFloorFullCount; i++)
        {
            if (this.items[i].whereIn != -1)
            {
                // Only the horizontal position is tested. An item counts as gone once it is more
                // than 16 px off either edge: with SCREEN_W 176, screen x below -16 or above 192.
                if (this.items[i].x + this.map.getX() < -16
                        || this.items[i].x + this.map.getX() > MainCanvas.SCREEN_W + 16)
                {
                    //如果地图上的物品走出视野则把它认为是在视野之外的位置
                    this.items[i].whereIn = -1;
                }
            }
        }
    }

    private void updateSprites()
    {
        // All 28 slots must hold a sprite. An obj_action of -1 marks a slot as unused, and it is
        // hidden instead of updated.
        for (int i = 0; i < Sprites.length; i++)
        {
            if( this.Sprites[i].obj_action != -1)
            {
                // obj_type selects the update routine. A type above 14 is not updated, but it
                // stays visible.
                switch (this.Sprites[i].obj_type)
                {
                    case 0:
                        updatePlayer(i);
                        break;
                    case 1:
                        updateBaobao(i);
                        break;
                    case 2:
                        updateTeacher(i);
                        break;
                    case 3:
                        updateHaijia(i);
                        break;
                    case 4:
                        updateEnemy1(i);
                        break;
                    case 5:
                        updateEnemy0(i);
                        break;
                    case 6:
                        updateEnemy2(i);
                        break;
                    case 7:
                        updateEnemy3(i);
                        break;
                    case 8:
                        updateEnemy4(i);
                        break;
                    case 9:
                        updateEnemy5(i);
                        break;
                    case 10:
                        updateEnemy6(i);
                        break;
                    case 11:
                        updateEnemy7(i);
                        break;
                    case 12:
                        updateShotFire(i);
                        break;
                    case 13:
                        updateChapmen(i);
                        break;
                    case 14:
                        updateMysterymen(i);
                        break;
                    default:
                        break;

                }
            }
            else
            {
                Sprites[i].Visible = false;
            }
        }
    }

    public void identifyPoint(int index, int mx, int my, int indexStar, int findSize)
    {
        boolean key1 = false, key2 = false;
        // A sprite with no life is skipped, so its leftPoint/rightPoint keep their last values.
        if (this.Sprites[index].obj_life > 0 )
        {
            // left side: map cell first, then the other sprites
            if (this.map.cellCollides(this.Sprites[index], 1, mx
                    + this.Sprites[index].hit_move_offx - 30, my + this.Sprites[index].hit_move_offy + 2, 5, 3))
            {
                this.Sprites[index].leftFoeIndex = -1;
                key1 = true;
            }

            // The scan stops at the first hit, so the lowest index wins. indexStar + findSize must
            // not exceed the 28 sprite slots.
            for (int i = indexStar; i < indexStar + findSize; i++)
            {
                if (this.Sprites[i].obj_action != -1)
                {
                    // A type-1 sprite in action 6 or 7 never blocks. Every other active sprite
                    // does.
                    if (this.Sprites[i].obj_type != 1 || this.Sprites[i].obj_type == 1
                            && (this.Sprites[i].obj_action != 6 && this.Sprites[i].obj_action != 7))
                    {
                        if (this.Sprites[i]
                                .collide(this.Sprites[index].x + this.Sprites[index].hit_move_offx - 30, this.Sprites[index].y
                                        + this.Sprites[index].hit_move_offy + 2, 5, 3))
                        {
                            // This runs after the map test, so a blocking sprite replaces the -1
                            // that marks a map block. -2 means the side is clear.
                            this.Sprites[index].leftFoeIndex = i;
                            key2 = true;
                            break;
                        }
                    }
                }
            }
            if (!key1 && !key2)//左边没有障碍物
            {
                this.Sprites[index].leftFoeIndex = -2;
                this.Sprites[index].leftPoint = false;
            }
            else
            //左边有障碍物
            {
                this.Sprites[index].leftPoint = true;
            }

            // right side: map cell first, then the other sprites
            boolean key3 = false, key4 = false;
            // The right probe starts 25 px past the hit box's right edge (offx + width).
            if (this.map.cellCollides(this.Sprites[index], 1, mx
                    + this.Sprites[index].hit_move_offx + this.Sprites[index].hit_move_width + 25, my + this.Sprites[index].hit_move_offy + 2, 5, 3))
            {
                this.Sprites[index].rightFoeIndex = -1;
                key3 = true;
            }

            for (int i = indexStar; i < indexStar + findSize; i++)
            {
                if (this.Sprites[i].obj_action != -1)
                {
                    if (this.Sprites[i].obj_type != 1 || this.Sprites[i].obj_type == 1
                            && (this.Sprites[i].obj_action != 6 && this.Sprites[i].obj_action != 7))
                    {
                        if (this.Sprites[i].collide(this.Sprites[index].x + this.Sprites[index].hit_move_offx + this.Sprites[index].hit_move_width
                                + 25, this.Sprites[index].y + this.Sprites[index].hit_move_offy, 5, 5))
                        {
                            this.Sprites[index].rightFoeIndex = i;
                            key4 = true;
                            break;
                        }
                    }
                }
            }

            if (!key3 && !key4)//右边没有障碍物
            {
                this.Sprites[index].rightFoeIndex = -2;
                this.Sprites[index].rightPoint = false;
                return;
            }
            else
            //右边有障碍物
            {
                this.Sprites[index].rightPoint = true;
                return;
            }
        }
    }

    public void enemyHurtedByTox(int index)
    {
        if (this.Sprites[index].obj_life > 0 && this.Sprites[index].enemy_hasToxicosis == true)
        {
            // The timer advances once per call, so poison damage follows the update rate.
            this.Sprites[index].enemy_toxicosisTime++;
            // poison keeps working until its time runs out or the enemy is already dying
            if (this.Sprites[index].enemy_toxicosisTime < this.Sprites[index].enemy_toxMaxTime && (this.Sprites[index].obj_type != 4 || this.Sprites[index].obj_action != 3) && (this.Sprites[index].obj_type != 6 || this.Sprites[index].obj_action != 4) && (this.Sprites[index].obj_type != 7 || this.Sprites[index].obj_action != 4) && (this.Sprites[index].obj_type != 8 || this.Sprites[index].obj_action != 7) && (this.Sprites[index].obj_type != 9 || this.Sprites[index].obj_action != 3) && (this.Sprites[index].obj_type != 10 || this.Sprites[index].obj_action != 9)
                    && (this.Sprites[index].obj_type != 11 || this.Sprites[index].obj_action != 7) && (this.Sprites[index].obj_type != 5 || this.Sprites[index].obj_action != 5))
            {
                // Life drops on every fifth tick only. With enemy_toxMaxTime 30, ticks 5, 10, 15,
                // 20 and 25 each take one point, so 5 points in all, and tick 30 ends the poison.
                if( (this.Sprites[index].enemy_toxicosisTime % 5) == 0 )
                {
                    this.Sprites[index].obj_life--;
                    // The death branch runs only for enemy types 4 to 11. Any other type can fall
                    // to zero life here without a dying action or an experience reward.
                    if (this.Sprites[index].obj_life <= 0
                            && ((this.Sprites[index].obj_type == 4 && this.Sprites[index].obj_action != 3) || (this.Sprites[index].obj_type == 6 && this.Sprites[index].obj_action != 4) || (this.Sprites[index].obj_type == 7 && this.Sprites[index].obj_action != 4) || (this.Sprites[index].obj_type == 8 && this.Sprites[index].obj_action != 7) || (this.Sprites[index].obj_type == 9 && this.Sprites[index].obj_action != 3) || (this.Sprites[index].obj_type == 10 && this.Sprites[index].obj_action != 9)
                                    || (this.Sprites[index].obj_type == 11 && this.Sprites[index].obj_action != 7) || (this.Sprites[index].obj_type == 5 && this.Sprites[index].obj_action != 5)))
                    {
                        // Clamped to 0 so a negative life never carries into the dying action.
                        this.Sprites[index].obj_life = 0;
                        this.Sprites[index].obj_counter = 0;
                        // switch the enemy to its dying action
                        switch (this.Sprites[index].obj_type)
                        {
                            case 4:
                                this.Sprites[index].obj_action = 3;
                                break;
                            case 5:
                                this.Sprites[index].obj_action = 5;
                                break;
                            case 6:
                                this.Sprites[index].obj_action = 4;
                                break;
                            case 7:
                                this.Sprites[index].obj_action = 4;
                                break;
                            case 8:
                                this.Sprites[index].obj_action = 7;
                                break;
                            case 9:
                                this.Sprites[index].obj_action = 3;
                                break;
                            case 10:
                                this.Sprites[index].obj_action = 9;
                                break;
                            case 11:
                                this.Sprites[index].obj_action = 7;
                                break;
                            default:
                                break;
                        }
                        // The reward goes to the sprite at proIndex. clueOnFlag 3, counter 0 and
                        // clueOnAnnex set the text that shows the amount gained.
                        this.Sprites[this.proIndex].obj_experience += this.Sprites[index].obj_hortationExper;
                        counter = 0;
                        this.clueOnFlag = CLUE_EXP;
                        clueOnAnnex = String.valueOf(this.Sprites[index].obj_hortationExper);
                    }
                }
            }
            else
            {
                this.Sprites[index].enemy_toxicosisTime = 0;
                this.Sprites[index].enemy_hasToxicosis = false;
            }
        }
    }
    
	public void updateEnemy0(int i)
	{
		// 进入扩展屏幕范围后显示
		int mx=map.getX();
		int my=map.getY();
		// The band runs one screen to each side of the view, 3*SCREEN_W wide. Nothing here sets
		// Visible back to false.
		if(Sprites[i].collide(-SCREEN_W-mx, 0-my, 3*SCREEN_W, SCREEN_H))
			Sprites[i].Visible=true;
		// 目标感应
		identifyPoint(i, mx, my, proIndex, baobaoFullCount+1);

		// 识别毒雾NPC0
		enemyHurtedByTox(i);
		int indexStar;    
		int hurtBlood;
		switch(Sprites[i].obj_action)
		{
			case -1:
				break;
			case 0:  //  静止
				if(!spritesCollide(i))
					Sprites[i].obj_action=8;
				break;
			case 2:  //  近程攻击   
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=8;
					break;
				}
				if(Sprites[i].actonOver)
				{  //攻击判断
					// A hit needs this sprite to touch one of two 5x3 probes, 30 px left of the
					// target's hit box or 25 px right of its right edge.
					if(Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx-30
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3)
					||Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx+Sprites[indexStar].hit_move_width+25
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3))
					{
						hurtBlood=0;
						if(Sprites[indexStar].obj_type==0)
						{
							// Type 0 targets are defended by the protagonist's DP plus item_DP,
							// not their own. For example AP 40, DP 10, item_DP 5 gives (40-15)/5 =
							// 5; a result at or below zero deals no damage.
							hurtBlood=((Sprites[i].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=5;
						}
						else if(Sprites[indexStar].obj_type==1)
						{
							// Integer division truncates: AP 40 against DP 12 gives 28/5 = 5.
							hurtBlood=((Sprites[i].obj_AP-Sprites[indexStar].obj_DP)/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=1;
						}						
					}
					Sprites[i].obj_counter=0;   	
					Sprites[i].obj_action=11;
				}						
				break;
			case 3:  //  远程攻击
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=8;
					break;
				}
				if(Sprites[i].actonOver)
				{
		            int tmpBallIndex=0;
		            int tmpBallCount=1;
		            // With a single ball firey1 equals y; the formula only spreads shots when
		            // tmpBallCount is above 1.
		            int firey1=Sprites[i].y-2*(tmpBallCount-1);

                    // Only fire slots idle at -1 are reused, and the search stops after
                    // tmpBallCount shots. If none is free, no shot is fired, yet the attack still
                    // ends below.
                    for(int j=fireIndex; j<(fireIndex+fireFullCount); j++)
                    {    // search
                        if(Sprites[j].obj_action==-1)
                        {
                        	Sprites[j].obj_action=8;
                        	Sprites[j].shotType=6;
                        	Sprites[j].obj_speed_x=12;
                        	Sprites[j].intTemp=i;
                        	Sprites[j].hit_move_offy=-4;
                        	Sprites[j].hit_move_width=20;
                        	Sprites[j].hit_move_height=4;
                        	Sprites[j].footY=5;
                        	Sprites[j].setDirection(Sprites[i].obj_direction);
                        	Sprites[j].setPosition( Sprites[i].obj_direction?Sprites[i].x-20:Sprites[i].x+20, firey1+Sprites[j].hit_move_height*tmpBallIndex);
                        	// obj_blue counts shots fired; case 11 switches to formation 12 once
                        	// it passes 3, so every fourth or later shot breaks off the chase.
                        	Sprites[i].obj_blue++;
                        	if(++tmpBallIndex>=tmpBallCount)
                        		break;
                        } 
                    }               				    					
					Sprites[i].obj_counter=0;    
					Sprites[i].obj_action=11;					
				}			
				break;
			case 4:  //  怒吼
				if(Sprites[i].obj_life<=0)
				{
					Sprites[i].obj_life=0;
					Sprites[i].obj_counter=0;       
					Sprites[i].obj_action=5;
					Sprites[proIndex].obj_experience+=Sprites[i].obj_hortationExper;
					
					// The clue text is the role name at index 2 followed by the experience reward.
					clueOnFlag=CLUE_VICTORY;
	    			clueOnAnnex=new StringBuffer().append(TXT_ROLENAME[2])
	    							.append(" ").append(TXT_CLUE[2])
    								.append(String.valueOf(Sprites[i].obj_hortationExper)).toString();
	    		    counter=0;
	    		    GameFlag=GF_VICTORY;	

					break;
				}
				// On the roar's first frame the left attacker is chosen over the right one, and
				// the protagonist is the fallback.
				if(Sprites[i].obj_counter==1)
				{
					if(Sprites[i].leftFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].leftFoeIndex;
					else if(Sprites[i].rightFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].rightFoeIndex;
					else
						Sprites[i].intTemp=proIndex;
					Sprites[i].obj_action=11;
				}
				break;
			case 5:  // 死亡
				if(Sprites[i].actonOver)
				{
					enemyDieDropItem(i);
					Sprites[i].obj_action=-1;
					bossFettle[2]=true;  
					
					tchWantSay=true;
				}	
				break;
			case 8:  //  寻找目标    		
               enemyFindTarget(i);
				break;
			// The side checked first depends on the target's facing. A free point is approached
			// with snipePoint, and an owned point starts the melee.
			case 10:
			       //左侧目标设定
					if(!Sprites[Sprites[i].intTemp].obj_direction)
					{
                        if(!Sprites[Sprites[i].intTemp].leftPoint)
                        {
                             snipePoint(i,Sprites[i].intTemp,mx,my);					
                        }
                        else if(Sprites[Sprites[i].intTemp].leftFoeIndex==i)
                        {
							Sprites[i].obj_direction=true;					
							Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;			
                        }
                        else if(!Sprites[Sprites[i].intTemp].rightPoint)
	                    {
	                         snipePoint(i,Sprites[i].intTemp,mx,my);
	                    }
	                    else if(Sprites[Sprites[i].intTemp].rightFoeIndex==i)
	                    {

			                Sprites[i].obj_direction=false;					
							Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;					
						}
						else
                        {

                             snipePoint(i,Sprites[i].intTemp,mx,my);														
						}
				
					}
					else //右侧目标设定	
					{

                        if(!Sprites[Sprites[i].intTemp].rightPoint)
                        {
                             snipePoint(i,Sprites[i].intTemp,mx,my);					                              
                        }
                        else if(Sprites[Sprites[i].intTemp].rightFoeIndex==i)
                        {
							Sprites[i].obj_direction=false;					
				            Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;				
                        }
                        else if(!Sprites[Sprites[i].intTemp].leftPoint)
	                    {
	                         snipePoint(i,Sprites[i].intTemp,mx,my);
	                    }
	                    else if(Sprites[Sprites[i].intTemp].leftFoeIndex==i)
	                    {

			                Sprites[i].obj_direction=true;					
						    Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;					
						}
						else
                        {

                             snipePoint(i,Sprites[i].intTemp,mx,my);														
						}
				
					}				
			    break;
			case 11: //判断夹角状态       
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].obj_action=8;
					break;
				}
				if(Sprites[i].actonOver)
				{
					boolean lp=Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx-30
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3);
					boolean rp=Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx+Sprites[indexStar].hit_move_width+25
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3);			
					// Overlapping the target's body without touching either probe changes nothing,
					// so the state stays 11.
					boolean mp=Sprites[i].collide(Sprites[indexStar]);
					boolean fc=Sprites[i].obj_blue<=3;			
					if(lp||rp||mp)
					{  //夹角战术判断
						if(Sprites[i].actonOver)
						{
							Sprites[i].obj_counter=0;					
							if(lp)
							{
								Sprites[i].obj_direction=true;
								Sprites[i].obj_action=2;
							}
							else if(rp)
							{
								Sprites[i].obj_direction=false;
								Sprites[i].obj_action=2;						
							}
						}
					}	
					else
					{
						// While three or fewer shots have been fired the enemy keeps chasing the
						// protagonist; otherwise it resets the count and regroups.
						if(fc)
						{
							Sprites[i].intTemp=proIndex;					
							Sprites[i].obj_action=10;
						}
						else
						{  //机不可失 时不再来
							Sprites[i].obj_blue=0;        		            			
							Sprites[i].obj_counter=0;
							Sprites[i].obj_action=12;
						}
					}
				}
				break;		
			case 12:	 //布阵1
				if(Sprites[i].actonOver)
					Sprites[i].obj_action=11;					
				else
					enemyMoveH(i,Sprites[i].intTemp,mx,my);			        
				break;   	
		}    	
		// The counter grows after every case, so a state entered with obj_counter=0 sees 1 on its
		// next frame; the ==1 checks mean "first frame in this state".
		Sprites[i].obj_counter++;
    }    

	//寻找目标
	public void enemyFindTarget(int i)
	{		
		int mx=map.getX();
		int my=map.getY();	
		// The action set here can still be replaced by the target scan below.
		if(spritesCollide(i))
		{
			if(Sprites[i].obj_type==8)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==5)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==7)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==6)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==4)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==1)
				Sprites[i].obj_action=13;		
		}	
		
		if(Sprites[i].obj_type!=11) //非第七关
		{
			//先进行地面行走碰撞检测
			if(temp)
			{	//向上
				Sprites[i].move(0,-Sprites[i].obj_speed_y);
				if(map.cellCollides(Sprites[i], 1, mx+Sprites[i].hit_move_offx, my+Sprites[i].hit_move_offy, Sprites[i].hit_move_width, Sprites[i].hit_move_height))
				{
					// A blocked upward step is undone and the sprite is also pushed back
					// horizontally by obj_speed_x.
					Sprites[i].move(-Sprites[i].obj_speed_x,Sprites[i].obj_speed_y);
					temp=false;
				}			
			}
			else 
			{    //向下
				Sprites[i].move(0,Sprites[i].obj_speed_y);
				// The downward step is also bounded by the bottom of the screen.
				if(map.cellCollides(Sprites[i], 1, mx+Sprites[i].hit_move_offx, my+Sprites[i].hit_move_offy, Sprites[i].hit_move_width, Sprites[i].hit_move_height)
				||Sprites[i].y+my+Sprites[i].hit_move_offy+Sprites[i].hit_move_height>SCREEN_H)
				{
					Sprites[i].move(0,-Sprites[i].obj_speed_y);
					temp=true;				
				}			
			}
		}
		
		//识别目标		
		for(int j=haijiaIndex; j<(haijiaIndex+baobaoFullCount+2); j++)
		{
			if(Sprites[j].obj_action==-1||Sprites[j].obj_life<=0)
				continue;
			if(Sprites[i].collide(mx+Sprites[i].hit_see_offx,my+Sprites[i].hit_see_offy,
								Sprites[i].hit_see_width,Sprites[i].hit_see_height,
								mx+Sprites[j].x+Sprites[j].hit_move_offx,my+Sprites[j].y+Sprites[j].hit_move_offy,
								Sprites[j].hit_move_width,Sprites[j].hit_move_height))
			{  //发现目标或处于攻击范围	
				Sprites[i].intTemp=j;
				if(Sprites[i].obj_type==10)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==8)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==9)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==5)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==11)
					Sprites[i].obj_action=10;
				else
					Sprites[i].obj_action=6;
				break;
			} 
		}    
	}
	
    public void updateEnemy7(int i)
	{
		// 进入扩展屏幕范围后显示
		int mx=map.getX();
		int my=map.getY();
		if(Sprites[i].collide(-SCREEN_W-mx, 0-my, 3*SCREEN_W, SCREEN_H))
			Sprites[i].Visible=true;
		// 目标感应
		identifyPoint(i, mx, my, proIndex, baobaoFullCount+1);
		
		int indexStar;    
		int hurtBlood;	
		switch(Sprites[i].obj_action)
		{
			case 0:  //  静止
				break;
			case 1:
				if(!spritesCollide(i))
					Sprites[i].obj_action=20;
				break;
			case 2:  //  近程攻击
			case 3:  //  远程攻击
			case 4:  //  怒吼
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=20;
					break;
				}
				if(Sprites[i].actonOver)
				{  //攻击判断
					if(Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx-30
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3)
					||Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx+Sprites[indexStar].hit_move_width+25
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3))
					{
						hurtBlood=0;
						if(Sprites[indexStar].obj_type==0)
						{
							hurtBlood=((Sprites[i].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=5;
						}
						else if(Sprites[indexStar].obj_type==1)
						{
							hurtBlood=((Sprites[i].obj_AP-Sprites[indexStar].obj_DP)/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=1;
						}						
					}
					
					Sprites[i].obj_counter=0;   
					Sprites[i].obj_action=10;
				}
				else
				{
                   	   // While the swing runs, three first frames in a row (obj_blue reaching 3)
                   	   // turn into the five-ball volley of case 5.
                   	   if(Sprites[i].obj_counter==1)
                       {
                      		Sprites[i].obj_blue++;
	                      	if(Sprites[i].obj_blue>=3)
	                        {
		                          Sprites[i].obj_blue=0;
				                  Sprites[i].obj_counter=0;
		                          Sprites[i].obj_action=5;
	                        }
                       }
				}	
				break;
			case 5:  // 远程攻击
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=20;
					break;
				}
				// The volley fires on the fifth frame of the state, not at once.
				if(Sprites[i].obj_counter==5)
				{
		            int tmpBallIndex=0;
		            int tmpBallCount=5;
		            // The volley is stacked around the caster's y: with 5 balls, firey1 = y-8 and
		            // the balls sit at y-8, y-4, y, y+4, y+8, one hit height (4) apart.
		            int firey1=Sprites[i].y-2*(tmpBallCount-1);

                    for(int j=fireIndex; j<(fireIndex+fireFullCount); j++)
                    {    // search
                        if(Sprites[j].obj_action==-1)
                        {
                        	Sprites[j].obj_action=9;
                        	Sprites[j].shotType=7;
                        	Sprites[j].intTemp=i;
                        	Sprites[j].obj_speed_x=7;
                        	Sprites[j].hit_move_offy=-2;
                        	Sprites[j].hit_move_width=10;
                        	Sprites[j].hit_move_height=4;
                        	Sprites[j].footY=0;
                        	Sprites[j].setDirection(Sprites[i].obj_direction);
                        	Sprites[j].setPosition(Sprites[i].obj_direction?Sprites[i].x-33:Sprites[i].x+23, firey1+Sprites[j].hit_move_height*tmpBallIndex);
                        	if(++tmpBallIndex>=tmpBallCount)
                        		break;
                        } 
                    }               
					Sprites[i].obj_counter=0;              								
					Sprites[i].obj_action=10;	
				}
				break;		
			case 7:
				if(Sprites[i].actonOver)
				{
					// This sprite is cleared before the scan so it does not count itself; the drop
					// and boss flag happen only when the last type 11 enemy dies.
					Sprites[i].obj_action=-1;
					
					boolean hasEnemy7=false;
					for(int j=enemyIndex; j<(enemyIndex+enemyFullCount); j++)
                    	if(Sprites[j].obj_action!=-1&&Sprites[j].obj_type==11)
                   		 	hasEnemy7=true;
					if(!hasEnemy7)
					{
						enemyDieDropItem(i);  //标识下泪滴
						Sprites[proIndex].obj_experience+=Sprites[i].obj_hortationExper;
						
						clueOnFlag=CLUE_VICTORY;
		    			clueOnAnnex=new StringBuffer().append(TXT_ROLENAME[4])
		    							.append(" ").append(TXT_CLUE[2])
	    								.append(String.valueOf(Sprites[i].obj_hortationExper)).toString();
		    		    counter=0;	                                                               
						bossFettle[1]=true; 		
						
						tchWantSay=true;
					}
				}	
			    
				break; 
			case 8:
			    if(Sprites[i].obj_life<=0)
				{
					Sprites[i].obj_life=0;
					Sprites[i].obj_counter=0;       
					Sprites[i].obj_action=7;
					break;
				}	
				   
				if(Sprites[i].obj_counter==1)
				{
					if(Sprites[i].leftFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].leftFoeIndex;
					else if(Sprites[i].rightFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].rightFoeIndex;
					else
						Sprites[i].intTemp=proIndex;
					Sprites[i].obj_action=10;
					break;	
				}				
				if(Sprites[i].obj_counter==1)
				{   
                	Sprites[i].obj_blue++;
                  	if(Sprites[i].obj_blue>=3)
                    {
                         Sprites[i].obj_blue=0;
		                 Sprites[i].obj_counter=0;
                         Sprites[i].obj_action=5;
                    }				
				}
				break;		
			case 10: //按距离选择攻击方式       
			{
				if(Sprites[i].actonOver)
				{
					if(Sprites[proIndex].collide(Sprites[i].x-45, Sprites[i].y+Sprites[i].hit_move_offy, 90, Sprites[i].hit_move_height))
					{              
                        System.out.println("near");
						Sprites[i].obj_counter=0;
					    Sprites[i].obj_action=2;
					}
				    else if(Sprites[proIndex].collide(Sprites[i].x-60, Sprites[i].y+Sprites[i].hit_move_offy, 120, Sprites[i].hit_move_height))
				    {       
				    	System.out.println("middle");
				         Sprites[i].obj_counter=0;
					     Sprites[i].obj_action=3;
					}
				    else if(Sprites[proIndex].collide(Sprites[i].x-110, Sprites[i].y+Sprites[i].hit_move_offy, 220, Sprites[i].hit_move_height))
				    {   
				    	System.out.println("far");
				         Sprites[i].obj_counter=0;
					     Sprites[i].obj_action=4;
					}					
				    else//超出范围
				    {
				    	// Beyond 110 px the enemy lies down only when its target index is at or
				    	// past proIndex; otherwise it stays in state 10.
				    	if(Sprites[i].intTemp>=proIndex)
					 	{	         
					     	 Sprites[i].obj_counter=0;					
					         Sprites[i].obj_action=15;
	                    }
					}
					
					// The enemy faces right unless it is more than 10 px right of the protagonist.
					if(Sprites[i].x>Sprites[proIndex].x+10)
	                    Sprites[i].obj_direction=false;
	                 else
	                    Sprites[i].obj_direction=true;
				}
			}
			break;	
			case 15:    //卧倒
				if(Sprites[i].actonOver)
				{					
					 // Lying down snaps y to the target's y plus its footY.
					 Sprites[i].y=Sprites[Sprites[i].intTemp].y+Sprites[Sprites[i].intTemp].footY;
					 Sprites[i].obj_counter=0;		
				     Sprites[i].obj_action=16;					
				}
				break;
			case 16:    //爬起
				if(Sprites[i].actonOver)
				{
					 Sprites[i].obj_counter=0;		
				     Sprites[i].obj_action=10;					
				}
				break;
			case 20:    //寻找目标
				enemyFindTarget(i);
				break;
		} 
		Sprites[i].obj_counter++;   
    }    
    //====== Global variable END ======
    
    public void updateEnemy6(int index) {

        int mapx = map.getX();
        int mapy = map.getY();
        // The sprite becomes visible once it overlaps a band three screens wide that starts one
        // screen left of the view. With SCREEN_W 176, that band runs from -176 to 352 relative to
        // the view. Visible is never cleared here.
        if (Sprites[index].collide(-SCREEN_W - mapx, 0 - mapy, SCREEN_W * 3, SCREEN_H)) {
            Sprites[index].Visible = true;
        }
        identifyPoint(index, mapx, mapy, proIndex, baobaoFullCount + 1);

        switch (Sprites[index].obj_action) {

            case 3:
                if (!spritesCollide(index)) {
                    Sprites[index].obj_action = 20;
                }
                break;

            case 4:
                // States 4, 5, 6 and 11 index Sprites with intTemp, so it must hold a valid index
                // whenever they run. A dead target is dropped and state 20 chooses again.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;
                    Sprites[index].obj_action = 20;
                    break;
                }
                if (Sprites[index].actonOver) {

                    // The strike lands if this sprite overlaps a 5x3 box 30 px left of the
                    // target's hit box or 25 px past its right edge.
                    if (Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3) ||
                            Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx + Sprites[Sprites[index].intTemp].hit_move_width + 25, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3)) {

                        int hurtBlood = 0;
                        if (Sprites[Sprites[index].intTemp].obj_type == 0) {
                            // Damage is (AP - DP) / 5 in integer division, clamped at 0. With AP
                            // 40, DP 10 and item_DP 5 it deals 5; any margin below 5 deals
                            // nothing. A type 0 target uses the DP of the sprite at proIndex plus
                            // item_DP.
                            hurtBlood = (Sprites[index].obj_AP - (Sprites[proIndex].obj_DP + item_DP)) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                            Sprites[Sprites[index].intTemp].obj_action = 5;
                        } else if (Sprites[Sprites[index].intTemp].obj_type == 1) {
                            hurtBlood = (Sprites[index].obj_AP - Sprites[Sprites[index].intTemp].obj_DP) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                            Sprites[Sprites[index].intTemp].obj_action = 1;
                        }
                    }

                    // After the swing the sprite goes back to state 11 to reassess, whether or not
                    // the strike landed.
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 11;
                    break;
                }

                // obj_counter is 1 only on the first frame after entering state 4. obj_blue counts
                // those entries, and the third diverts the sprite to state 6.
                if (Sprites[index].obj_counter == 1)
                {
                    Sprites[index].obj_blue++;
                    if (Sprites[index].obj_blue >= 3) {
                        Sprites[index].obj_blue = 0;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }
                }
                break;

            case 5:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;
                    Sprites[index].obj_action = 20;
                    break;
                }

                // The shot spawns when obj_counter reaches 5.
                if (Sprites[index].obj_counter == 5) {
                    int tmpBallIndex = 0;
                    int tmpBallCount = 1;
                    // With tmpBallCount 1, firey1 equals y and only the first free fire slot is
                    // used. If no slot is free, no shot is made but the state still moves to 11.
                    int firey1 = Sprites[index].y - (2 * (tmpBallCount - 1));
                    for (int i = fireIndex; i < (fireIndex + fireFullCount); i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].obj_action = 10;
                            Sprites[i].shotType = 5;
                            Sprites[i].intTemp = index;
                            Sprites[i].obj_speed_x = 7;
                            Sprites[i].hit_move_offy = -2;
                            Sprites[i].hit_move_width = 16;
                            Sprites[i].hit_move_height = 4;
                            Sprites[i].footY = 5;
                            Sprites[i].setDirection(Sprites[index].obj_direction);

                            // The shot starts 33 px left when obj_direction is true, 23 px right
                            // otherwise. Each spawned shot increments obj_blue.
                            Sprites[i].setPosition(Sprites[index].obj_direction ? Sprites[index].x - 33 : Sprites[index].x + 23, firey1 + (Sprites[i].hit_move_height * tmpBallIndex));

                            Sprites[index].obj_blue++;
                            if ((++tmpBallIndex) >= tmpBallCount) {
                                break;
                            }
                        }
                    }
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 11;
                }
                break;

            case 6:
                if (Sprites[index].actonOver) {

                    Sprites[index].obj_action = 11;
                    Sprites[index].x = Sprites[Sprites[index].intTemp].x + 10;

                    int hurtBlood = 0;
                    // hit every living player sprite inside the horizontal strike area
                    for (int i = proIndex; i < (proIndex + baobaoFullCount + 1); i++) {
                        if (Sprites[i].obj_action != -1) {
                            // The strike box is 115 wide and 8 tall, placed 115 px to the right
                            // when obj_direction is true and 115 px to the left otherwise.
                            if (Sprites[i].collide(Sprites[index].x + (Sprites[index].obj_direction ? 115 : -115), Sprites[index].y + Sprites[index].hit_move_offy - 2, 115, 8)) {
                                if (Sprites[i].obj_type == 0) {
                                    hurtBlood = (Sprites[index].obj_AP - (Sprites[i].obj_DP + item_DP)) / 5;
                                    Sprites[i].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                                    Sprites[i].obj_action = 5;
                                } else if (Sprites[i].obj_type == 1) {
                                    hurtBlood = (Sprites[index].obj_AP - Sprites[i].obj_DP) / 5;
                                    Sprites[i].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                                    Sprites[i].obj_action = 1;
                                }
                            }
                        }
                    }
                }
                break;

            case 8:
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 9;
                    break;
                }

                // Reaching half of max life (50 of 100) sends the sprite to state 19 once.
                // waterFlower, set there, stops a second split.
                if (Sprites[index].obj_life <= (Sprites[index].obj_maxLife / 2)) {
                    if (!Sprites[index].waterFlower) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 19;
                        break;
                    }
                }

                // The target is leftFoeIndex, else rightFoeIndex, else proIndex. A negative index
                // means no foe on that side.
                if (Sprites[index].obj_counter == 1) {
                    if (Sprites[index].leftFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;
                    } else if (Sprites[index].rightFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    } else {
                        Sprites[index].intTemp = proIndex;
                    }
                    Sprites[index].obj_action = 11;
                    break;
                }

                if (Sprites[index].obj_counter == 1) {
                    Sprites[index].obj_blue++;
                    if (Sprites[index].obj_blue >= 3) {
                        Sprites[index].obj_blue = 0;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }
                }
                break;

            case 9:
                if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = -1;
                    // The slot is freed before the scan, so this sprite never counts itself. The
                    // reward, clue, bossFettle[0] and taskIndex 7 happen only when no live
                    // obj_type 10 sprite remains in the enemy range.
                    boolean hasEnemy6 = false;
                    for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                        if (Sprites[i].obj_action != -1) {
                            if (Sprites[i].obj_type == 10) {
                                hasEnemy6 = true;
                            }
                        }
                    }
                    if (!hasEnemy6) {
                        enemyDieDropItem(index);
                        Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                        clueOnFlag = CLUE_VICTORY;
                        clueOnAnnex = TXT_ROLENAME[5] + " " + TXT_CLUE[2] + Sprites[index].obj_hortationExper;
                        counter = 0;
                        bossFettle[0] = true;
                        taskIndex = TASK7_LETTERBACK2;
                    }
                }
                break;

            case 10:
                // The target's facing decides which side is tried first: false tries left first,
                // true tries right first. The left side attacks facing true, the right side facing
                // false. If both sides belong to other foes, the target is dropped.
                if (!(Sprites[Sprites[index].intTemp].obj_direction)) {
                    if (Sprites[index].collide(Sprites[Sprites[index].intTemp])) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].leftPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else {
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 20;
                    }
                } else {
                    if (Sprites[index].collide(Sprites[Sprites[index].intTemp])) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].leftPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else {
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 20;
                    }
                }

                break;

            case 11:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 20;
                    break;
                }
                if (Sprites[index].actonOver) {
                    // lp and rp use the same side boxes as state 4, and mp is direct overlap. fc
                    // stays true while obj_blue is at most 2.
                    boolean lp = Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3);
                    boolean rp = Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx + Sprites[Sprites[index].intTemp].hit_move_width + 25, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3);
                    boolean mp = Sprites[index].collide(Sprites[Sprites[index].intTemp]);
                    boolean fc = Sprites[index].obj_blue <= 2;

                    // Out of reach with more than 2 in obj_blue, the sprite switches to state 6.
                    // Otherwise it chases the sprite at proIndex, even if the previous target was
                    // another sprite.
                    if (!lp && !rp && !mp) {
                        if (!fc) {
                            Sprites[index].obj_blue = 0;
                            Sprites[index].obj_counter = 0;
                            Sprites[index].obj_action = 6;
                        } else {
                            Sprites[index].intTemp = proIndex;
                            Sprites[index].obj_action = 10;
                        }
                    } else if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        // lp faces true, rp faces false, and mp keeps the current direction.
                        if (lp) {
                            Sprites[index].obj_direction = true;
                            Sprites[index].obj_action = 4;
                        } else if (rp) {
                            Sprites[index].obj_direction = false;
                            Sprites[index].obj_action = 4;
                        } else if (mp) {
                            Sprites[index].obj_action = 4;
                        }
                    }
                }
                break;

            case 12:
                // The sprite steps horizontally toward intTemp until the animation ends, then
                // reassesses in state 11.
                if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = 11;
                } else {
                    enemyMoveH(index, Sprites[index].intTemp, mapx, mapy);
                }
                break;
            case 19:
                {
                    // below half life: die and spawn two copies beside the player
                    Sprites[index].waterFlower = true;
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 9;
                    int c = 0;
                    // The copies take the first two free enemy slots; with fewer free slots, fewer
                    // copies appear. For a player at x 100 they land at x 90 and 130.
                    for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].setSP(10);
                            c++;
                            if (c == 1) {
                                Sprites[i].x = Sprites[proIndex].x + 10 - 20;
                                Sprites[i].y = 112;
                                Sprites[i].waterFlower = true;
                            } else if (c == 2) {
                                Sprites[i].x = Sprites[proIndex].x + 10 + 20;
                                Sprites[i].y = 112;
                                Sprites[i].waterFlower = true;
                                break;
                            }
                        }
                    }
                    break;
                }
            case 20:
                enemyFindTarget(index);
                break;
            default:
                break;
        }
        // The increment also runs after states that just set obj_counter to 0, which makes 1 the
        // first-frame marker.
        Sprites[index].obj_counter++;
    }
    /**
     * Same scheme as updateEnemy6, with states renumbered. Leaving the band frees the slot and
     * lowers zoeticEnemyCount immediately; the switch then falls to default.
     */
    public void updateEnemy5(int index) {

        int mapx = map.getX();
        int mapy = map.getY();
        if (Sprites[index].collide(-SCREEN_W - mapx, 0 - mapy, SCREEN_W * 3, SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].obj_action = -1;
            zoeticEnemyCount--;
        }

        identifyPoint(index, mapx, mapy, proIndex, baobaoFullCount + 1);
        enemyHurtedByTox(index);

        switch (Sprites[index].obj_action) {

            case 0:
                if (!spritesCollide(index)) {
                    Sprites[index].obj_action = 8;
                }
                break;

            case 1:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;
                    Sprites[index].obj_action = 8;
                    break;
                }

                // Here the shot fires when the animation ends, 20 px to either side, using fire
                // action 8 and shotType 4.
                if (Sprites[index].actonOver) {
                    int tmpBallIndex = 0;
                    int tmpBallCount = 1;
                    int firey1 = Sprites[index].y - (2 * (tmpBallCount - 1));
                    for (int i = fireIndex; i < (fireIndex + fireFullCount); i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].obj_action = 8;
                            Sprites[i].shotType = 4;
                            Sprites[i].intTemp = index;
                            Sprites[i].obj_speed_x = 7;
                            Sprites[i].hit_move_offy = -2;
                            Sprites[i].hit_move_width = 12;
                            Sprites[i].hit_move_height = 4;
                            Sprites[i].footY = 0;
                            Sprites[i].setDirection(Sprites[index].obj_direction);
                            Sprites[i].setPosition(Sprites[index].obj_direction ? Sprites[index].x - 20 : Sprites[index].x + 20, firey1 + (Sprites[i].hit_move_height * tmpBallIndex));
                            Sprites[index].obj_blue++;
                            if ((++tmpBallIndex) >= tmpBallCount) {
                                break;
                            }
                        }
                    }
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 11;
                }
                break;

            case 2:
                // The kill reward goes to the sprite at proIndex in the same frame life drops to
                // 0, before the dying animation plays.
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 3;
                    Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                    counter = 0;
                    clueOnFlag = CLUE_EXP;
                    clueOnAnnex = String.valueOf(Sprites[index].obj_hortationExper);
                    break;
                }

                if (Sprites[index].obj_counter == 1) {
                    if (Sprites[index].leftFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;
                    } else if (Sprites[index].rightFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    } else {
                        Sprites[index].intTemp = proIndex;
                    }
                    Sprites[index].obj_action = 11;
                }
                break;

            case 3:
                // When the dying animation ends, the enemy slot is freed and a bone, a baobao slot
                // in state 7, is placed 78 px above it.
                if (Sprites[index].actonOver) {
                    enemyDieDropItem(index);
                    Sprites[index].obj_action = -1;
                    zoeticEnemyCount--;
                    // no free slot left: recycle the oldest bone first
                    if (baobaoBoneCount + 1 > baobaoFullCount - zoeticBaobaoCount) {
                        for (int i = baobaoIndex; i < (baobaoIndex + baobaoFullCount); i++) {
                            if (Sprites[i].obj_action == 7) {
                                Sprites[i].obj_action = -1;
                                baobaoBoneCount--;
                                break;
                            }
                        }
                    }
                    // If no baobao slot is free, no bone appears and baobaoBoneCount stays
                    // unchanged.
                    for (int i = baobaoIndex; i < (baobaoIndex + baobaoFullCount); i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].obj_action = 7;
                            Sprites[i].setPosition(Sprites[index].x + (Sprites[index].obj_direction ? -10 : 10), Sprites[index].y - 78);
                            Sprites[i].Visible = true;
                            baobaoBoneCount++;
                            break;
                        }
                    }
                }
                break;

            case 8:
                enemyFindTarget(index);
                break;

            case 10:
                // On reaching the target the sprite switches to the horizontal move of state 12.
                if (Sprites[index].collide(Sprites[Sprites[index].intTemp])) {
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 12;
                    break;
                }
                snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                break;

            case 11:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 8;
                    break;
                }

                if (Sprites[index].actonOver) {
                    boolean mp = Sprites[index].collide(Sprites[Sprites[index].intTemp]);
                    // Once obj_blue exceeds 3, the sprite resets it and picks a new target through
                    // state 8. Until then it keeps chasing the sprite at proIndex.
                    boolean fc = Sprites[index].obj_blue <= 3;

                    if (!mp) {
                        if (!fc) {
                            Sprites[index].obj_blue = 0;
                            Sprites[index].obj_counter = 0;
                            Sprites[index].obj_action = 8;
                        } else {
                            Sprites[index].intTemp = proIndex;
                            Sprites[index].obj_action = 10;
                        }
                    } else if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 12;
                    }
                }
                break;

            case 12:
                if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = 11;
                } else {
                    enemyMoveH(index, Sprites[index].intTemp, mapx, mapy);
                }
                break;

            default:
                break;
        }

        Sprites[index].obj_counter++;
    }

 public void updateEnemy4(int index){
 	int mx = map.getX();
	int my = map.getY();
	//outside the active area the enemy is released
 	if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H)) {
	        Sprites[index].Visible=true;
	}
	else{
		    Sprites[index].obj_action=-1;
		    zoeticEnemyCount--;
	}

	identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
	enemyHurtedByTox(index);

	// obj_action -1 marks a free slot. Each branch that changes state resets obj_counter to 0
	// where the new state times itself, and the increment at the end makes its first checked frame
	// see 1.
	switch (Sprites[index].obj_action) {
		case 0:{
		            if(!spritesCollide(index)){
		            	Sprites[index].obj_action=8;
		            }
		            break;
		       }
		case 1:{
	              	// A dead target drops the link (intTemp -1) so that state 8 searches anew.
	              	if(Sprites[Sprites[index].intTemp].obj_life<=0){
		              Sprites[index].intTemp=-1;
		              Sprites[index].obj_action=8;
		              break;
	                 }
	                 if(Sprites[index].actonOver){
			            // The hit lands only if this enemy's box touches one of two 5x3 probes,
			            // placed 2 px below the target's hit box top: one 30 px left of its left
			            // edge, one 25 px right of its right edge. Standing inside the target
			            // scores nothing here.
			            if(((Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3))||Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3))){
			            	  int hurtBlood=0;
			            	  if(Sprites[Sprites[index].intTemp].obj_type==0){
		                          // Damage is (attacker AP minus defence) / 5 with integer
		                          // division, and a negative result is clamped to 0. A type 0
		                          // target always takes its defence from the proIndex sprite plus
		                          // item_DP. Example: AP 40, DP 10, item_DP 5 gives (40-15)/5 = 5,
		                          // while AP 19 against the same defence gives 0.
		                          hurtBlood=(Sprites[index].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5;
		                          Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
		                          // The target's reaction state differs by type: 5 for type 0 and
		                          // 1 for type 1.
		                          Sprites[Sprites[index].intTemp].obj_action=5;
		                       }
			                   else if(Sprites[Sprites[index].intTemp].obj_type==1){
					              // A type 1 target uses its own DP with no item bonus. Example:
					              // AP 30, DP 20 gives 2.
					              hurtBlood=(Sprites[index].obj_AP-(Sprites[Sprites[index].intTemp].obj_DP))/5;
					              Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
				                  Sprites[Sprites[index].intTemp].obj_action=1;
				               }
			             }
			             Sprites[index].obj_counter=0;
			             Sprites[index].obj_action=11;
	                 }
		             break;
		       }

	    case 4:{
	          if(Sprites[Sprites[index].intTemp].obj_life<=0){
		          Sprites[index].intTemp=-1;
		          Sprites[index].obj_action=8;
		          break;
	          }
	          if(Sprites[index].actonOver){
			     if(((Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3))||Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3))){
			            int hurtBlood=0;
			            if(Sprites[Sprites[index].intTemp].obj_type==0){
				           hurtBlood=(Sprites[index].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5;
		                   Sprites[Sprites[index].intTemp].obj_life-=(hurtBlood>0?hurtBlood:0);
		                   Sprites[Sprites[index].intTemp].obj_action=5;
		                 }
			             else if(Sprites[Sprites[index].intTemp].obj_type==1){
	                         hurtBlood=(Sprites[index].obj_AP-(Sprites[Sprites[index].intTemp].obj_DP))/5;
		                     Sprites[Sprites[index].intTemp].obj_life-=(hurtBlood>0?hurtBlood:0);
				             Sprites[Sprites[index].intTemp].obj_action=1;
				            }
			            }
			            Sprites[index].obj_counter=0;
			            Sprites[index].obj_action=11;
	          }
		      break;
		}

       case 5:{
	             if(Sprites[Sprites[index].intTemp].obj_life<=0){
		          Sprites[index].intTemp=-1;
		          Sprites[index].obj_action=8;
		          break;
	             }

	             if(Sprites[index].actonOver){
	             	 //launch fireballs from the free fire slots
	             	 int fireTotal=1;
	                 int firex1=0;
	                 int firey1=Sprites[index].y-(2*(fireTotal-1));
	                 // Fire slots live in [fireIndex, fireIndex+fireFullCount) and a slot is free
	                 // while obj_action is -1. With fireTotal 1 only the first free slot is used.
	                 // If none is free, nothing is launched and obj_blue is not counted, but the
	                 // enemy still moves to state 11.
	                 for(int j=fireIndex;j<fireIndex+fireFullCount;j++){
	                     if(Sprites[j].obj_action==-1){
	                        Sprites[j].obj_action=8;
	                        Sprites[j].shotType=3;
	                        // intTemp on the fireball records the shooter's index.
	                        Sprites[j].intTemp=index;
	                        Sprites[j].obj_speed_x=7;

	                        Sprites[j].hit_move_offy=0;
			                Sprites[j].hit_move_width=12;
			                Sprites[j].hit_move_height=4;

	                        Sprites[j].footY=0;

                      		Sprites[j].setDirection(Sprites[index].obj_direction);

	                        // The shot starts 20 px ahead of the shooter on the side given by
	                        // obj_direction. It is offset downward by hit_move_height per extra
	                        // shot; with one shot the offset is 0.
	                        Sprites[j].setPosition((Sprites[index].obj_direction)?(Sprites[index].x-20):(Sprites[index].x+20),firey1+(Sprites[j].hit_move_height*firex1));
                      		// obj_blue counts the shots fired and is read in state 11.
                      		Sprites[index].obj_blue++;
                      		firex1++;
                      		if(firex1>=fireTotal){break;}
		                }
	                 }

				     Sprites[index].obj_counter=0;
				     Sprites[index].obj_action=11;

	          }
	          break;
	    }
		case 6:{
	                // Death happens only once: life is clamped to 0, the reward goes to the
	                // proIndex sprite's experience, and clueOnAnnex holds the reward as text for
	                // clueOnFlag 3.
	                if(Sprites[index].obj_life<=0){
	                	Sprites[index].obj_life=0;
	                	Sprites[index].obj_counter=0;
				        Sprites[index].obj_action=7;
				        Sprites[proIndex].obj_experience+=Sprites[index].obj_hortationExper;
				        counter=0;
				        clueOnFlag=CLUE_EXP;
				        clueOnAnnex=String.valueOf(Sprites[index].obj_hortationExper);
		                break;
	                }
	                // This retargets only once, on the frame where obj_counter is 1. The left foe
	                // is preferred, then the right foe, then the player.
	                if(Sprites[index].obj_counter==1){
		                if(Sprites[index].leftFoeIndex>=0){
		    	            Sprites[index].intTemp=Sprites[index].leftFoeIndex;
		                }
		                else if(Sprites[index].rightFoeIndex>=0){
		                    Sprites[index].intTemp=Sprites[index].rightFoeIndex;
		                }
		                else{
			                Sprites[index].intTemp=proIndex;
		                }
		    	        Sprites[index].obj_action=11;
		            }
	                break;
                    }
        case 7:{
	                if(Sprites[index].actonOver){
	                	enemyDieDropItem(index);
	                	Sprites[index].obj_action=-1;
	                	zoeticEnemyCount--;
	                	//free the oldest bone when no slot is left
	                	if((baobaoBoneCount+1)>(baobaoFullCount-zoeticBaobaoCount)){
	                		// Only the lowest-index slot in state 7 is released.
	                		for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
	                			if(Sprites[i].obj_action==7){
	                				Sprites[i].obj_action=-1;baobaoBoneCount--;
	                				break;
	                			}
	                		}
	                	}
	                	// The bone takes the first slot in state -1. If none is free, no bone is
	                	// placed and baobaoBoneCount is left unchanged.
	                	for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
	                		if(Sprites[i].obj_action==-1){
	                			Sprites[i].obj_action=7;
	                			//写具体死亡时的骨头
	                			Sprites[i].setPosition(Sprites[index].x-30,Sprites[index].y-78);
	                			Sprites[i].Visible=true;baobaoBoneCount++;
	                			break;
	                		}
	                	}

		            }
		            break;
		        }
         case 8:{
	                enemyFindTarget(index);
	                break;
	            }

		case 10:{
	              // The target's facing decides which side slot is tried first. Holding the slot
	              // whose foe index is this enemy starts an attack (4). If both slots are flagged
	              // for others, the target is given up. An unflagged slot is approached through
	              // snipePoint.
	              if(!Sprites[Sprites[index].intTemp].obj_direction){
	                 // Touching the target's body gives the close attack (1) instead.
	                 if(Sprites[index].collide(Sprites[Sprites[index].intTemp])){
	                    Sprites[index].obj_counter=0;
		                Sprites[index].obj_action=1;
		                break;
	                 }
	                 if (Sprites[Sprites[index].intTemp].leftPoint) {
	                 	if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
				          Sprites[index].obj_direction=true;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=4;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].rightPoint){
	                   		if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
			          			Sprites[index].obj_direction=false;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=4;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                  				break;
			        		}
	                    }
	                    else{
	                    	snipePoint(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
	                	snipePoint(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }else{
                	if(Sprites[index].collide(Sprites[Sprites[index].intTemp])){
	                    Sprites[index].obj_counter=0;
		                Sprites[index].obj_action=1;
		                break;
	                }
	                if (Sprites[Sprites[index].intTemp].rightPoint) {
	                 	if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
				          Sprites[index].obj_direction=false;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=4;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].leftPoint){
	                   		if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
			          			Sprites[index].obj_direction=true;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=4;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                 				break;
			        		}
	                    }
	                    else{
	                    	snipePoint(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
	                	snipePoint(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }
            }

        case 11:{
	                // Unlike states 1, 4 and 5, intTemp is kept here when the target is dead.
	                if(Sprites[Sprites[index].intTemp].obj_life<=0){
		                Sprites[index].obj_action=8;
		                break;
	                }
	                if(Sprites[index].actonOver){
			    			boolean attack_lp=(Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3));
			    			boolean attack_rp=(Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3));

			    			boolean attack_mp=(Sprites[index].collide(Sprites[Sprites[index].intTemp]));

					// While 3 or fewer shots have been fired, an out-of-reach enemy goes back to
					// approaching the player. Beyond that it resets the shot count and walks
					// (state 12).
					boolean father_child=(Sprites[index].obj_blue<=3);
			    			// The left probe wins over the right probe, and the right over body
			    			// contact. The side sets obj_direction the same way as in state 10.
			    			if(!attack_lp&&!attack_rp&&!attack_mp){
			    				if(father_child){
			    					Sprites[index].intTemp=proIndex;
			    					Sprites[index].obj_action=10;
			    					break;
			    				}
			    				else{
			    					Sprites[index].obj_blue=0;
			    					Sprites[index].obj_counter=0;
			                		Sprites[index].obj_action=12;
			    					break;
			    				}
			    			}
			    			else{
			    				if(Sprites[index].actonOver){
			    					Sprites[index].obj_counter=0;
			    					if(attack_lp){

			            				Sprites[index].obj_direction=true;
				              			Sprites[index].obj_action=4;
			            				break;
			            			}
			            			else if(attack_rp){
			            				Sprites[index].obj_direction=false;
				              			Sprites[index].obj_action=4;
			            				break;
			            			}
			            			else if(attack_mp){
			            				Sprites[index].obj_action=1;
			            			}
			    				}
			    			}
	                }
	                break;
                }
        // The enemy walks until its animation ends, then reconsiders in state 11.
        case 12:{
	             if(Sprites[index].actonOver){
			          Sprites[index].obj_action=11;
			          break;
	             }
			     enemyMoveH(index,Sprites[index].intTemp,mx,my);
	             break;
         }
        default:
             break;
	}
	Sprites[index].obj_counter++;
 }


 public void updateEnemy3(int index){
 	int mx = map.getX();
	int my = map.getY();
	//outside the active area the enemy is released
 	if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H)) {
	        Sprites[index].Visible=true;
	}
	else{
		    Sprites[index].obj_action=-1;
		    zoeticEnemyCount--;
	}

	identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
	enemyHurtedByTox(index);

	switch (Sprites[index].obj_action) {
		case 0:{
		          if(!spritesCollide(index)){
		            	Sprites[index].obj_action=8;
		            }
		            break;
		       }
		case 2:{
	              	if(Sprites[Sprites[index].intTemp].obj_life<=0){
		              Sprites[index].intTemp=-1;
		              Sprites[index].obj_action=8;
		              break;
	                 }
	                 if(Sprites[index].actonOver){
			            if((Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3))||(Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3))){
			            	    int hurtBlood=0;
			            	    if(Sprites[Sprites[index].intTemp].obj_type==0){
		                          hurtBlood=(Sprites[index].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5;
		                          Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
		                          Sprites[Sprites[index].intTemp].obj_action=5;
		                       }
			                   else if(Sprites[Sprites[index].intTemp].obj_type==1){
					              hurtBlood=(Sprites[index].obj_AP-(Sprites[Sprites[index].intTemp].obj_DP))/5;
					              Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
				                  Sprites[Sprites[index].intTemp].obj_action=1;
				               }
						 }
			             Sprites[index].obj_counter=0;
			             // After a melee swing this enemy type goes to state 7, not to 11.
			             Sprites[index].obj_action=7;

	                 }
		             break;

		      }

		case 3:{
	                if(Sprites[index].obj_life<=0){
	                	Sprites[index].obj_life=0;
	                	Sprites[index].obj_counter=0;
				        Sprites[index].obj_action=4;
				        Sprites[proIndex].obj_experience+=Sprites[index].obj_hortationExper;
				        counter=0;
				        clueOnFlag=CLUE_EXP;
				        clueOnAnnex=String.valueOf(Sprites[index].obj_hortationExper);
		                break;
	                }
	                if(Sprites[index].obj_counter==1){
		                // Only foe indices of 1 or more are taken here, whereas updateEnemy4
		                // accepts 0.
		                if(Sprites[index].leftFoeIndex>=1){
		    	            Sprites[index].intTemp=Sprites[index].leftFoeIndex;
		                }
		                else if(Sprites[index].rightFoeIndex>=1){
	    	                Sprites[index].intTemp=Sprites[index].rightFoeIndex;
		                }
		                else{
	                        Sprites[index].intTemp=proIndex;
		                }
		    	        Sprites[index].obj_action=7;
		            }
	                break;
                    }
        case 4:{
        	    if(Sprites[index].actonOver){
        	    	enemyDieDropItem(index);
                	Sprites[index].obj_action=-1;
                	zoeticEnemyCount--;
                	//free the oldest bone when no slot is left
                	if((baobaoBoneCount+1)>(baobaoFullCount-zoeticBaobaoCount)){
                		for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
                			if(Sprites[i].obj_action==7){
                				Sprites[i].obj_action=-1;baobaoBoneCount--;
                				break;
                			}
                		}
                	}
                	for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
                		if(Sprites[i].obj_action==-1){
                			Sprites[i].obj_action=7;
                			//写具体死亡时的骨头
                			Sprites[i].setPosition(Sprites[index].x-30,Sprites[index].y-98);
                			Sprites[i].Visible=true;baobaoBoneCount++;
                			break;
                		}
                	}
		       }
		       break;
		    }
        case 6:{
                // This is the same slot logic as updateEnemy4 state 10, but without the
                // body-contact attack. Unflagged slots are approached with warOfLeft or
                // warOfRight.
                if(!Sprites[Sprites[index].intTemp].obj_direction){
		            if (Sprites[Sprites[index].intTemp].leftPoint) {
	                 	if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
				          Sprites[index].obj_direction=true;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=2;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].rightPoint){
	                   		if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
			          			Sprites[index].obj_direction=false;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=2;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                  				break;
			        		}
	                    }
	                    else{
				          warOfRight(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
					 warOfLeft(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }else{
                	if (Sprites[Sprites[index].intTemp].rightPoint) {
	                 	if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
				          Sprites[index].obj_direction=false;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=2;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].leftPoint){
	                   		if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
			          			Sprites[index].obj_direction=true;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=2;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                 				break;
			        		}
	                    }
	                    else{
				          warOfLeft(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
					 warOfRight(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }
            }
		case 7:{
	                if(Sprites[Sprites[index].intTemp].obj_life<=0){
		                Sprites[index].obj_action=8;
	            	    break;
	                }
	            	// Losing both probes switches the target back to the player and restarts the
	            	// search. If still in reach, the enemy returns to state 6 when the animation
	            	// ends.
	            	if(!Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3)&&!Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3)){
		      			Sprites[index].intTemp=proIndex;
		      			Sprites[index].obj_action=8;
	    				break;
	            	}
	                if(Sprites[index].actonOver){
			          Sprites[index].obj_counter=0;
			          Sprites[index].obj_action=6;
	                }
	                break;
                }
        case 8:{
	                enemyFindTarget(index);
	                break;
	            }
        default:
             break;
	}

	Sprites[index].obj_counter++;
 }

    
    /**
     * Per-frame update for one enemy, run as a state machine on obj_action: 0 waits, 8 searches, 6
     * picks a side of the target, 2 is melee, 7 rechecks range after a blow, 3 is hit, 4 is dying
     * and -1 means gone. States 2, 6 and 7 index Sprites by intTemp, so it must hold a valid slot
     * while any of them is active.
     */
    public void updateEnemy2(int index) {
        int mx = map.getX(),my = map.getY();  
        /* new更新可视性 remob死亡删除 */             
        if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H))
            Sprites[index].Visible = true;
        else {
            // Outside a band three screens wide, from one screen left of the view to one screen
            // right of it, the enemy is removed and the live count drops. The switch then falls to
            // default for this frame.
            Sprites[index].obj_action = -1;
            zoeticEnemyCount--;
        }       
        identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
        /* 判断是否受到毒素   */ enemyHurtedByTox(index);
                    
        switch (Sprites[index].obj_action) {
            case 0:
                // Stays in state 0 while spritesCollide reports a collision. Once clear, it starts
                // looking for a target.
                if (!spritesCollide(index))
                    Sprites[index].obj_action = 8;
                break;
                
            case 2: //近身战斗
                // A dead target is forgotten and the search starts again.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;  
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].actonOver) {
                    // The blow only lands if this enemy overlaps one of two 5x3 boxes beside the
                    // target's hit box. One starts 30 pixels left of its left edge, the other 25
                    // pixels past its right edge, and both sit 2 pixels below its top.
                    if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3) 
                            || Sprites[index].collide(
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                            + Sprites[Sprites[index].intTemp].hit_move_width + 25,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3)) {
                        // 对勇者进行攻击
                        int hurtBlood = 0;
                        if (Sprites[Sprites[index].intTemp].obj_type == 0) {  
                            // Hero damage is (AP - (hero DP + item_DP)) / 5, truncated and never
                            // below 0. Example: AP 40, DP 10, item_DP 5 gives 25 / 5 = 5. AP 18
                            // gives 3 / 5 = 0, so AP must beat the total defence by at least 5 to
                            // do any harm.
                            hurtBlood = (Sprites[index].obj_AP-(Sprites[proIndex].obj_DP + item_DP)) / 5;                          
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 5;
                        }
                        else if (Sprites[Sprites[index].intTemp].obj_type == 1) {
                            // A type 1 target uses its own obj_DP, with no item bonus.
                            hurtBlood = (Sprites[index].obj_AP-Sprites[Sprites[index].intTemp].obj_DP) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 1;
                        }
                    }
                    // Whether or not the blow landed, the counter restarts and state 7 rechecks
                    // the range.
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 7;
                }
                break;
                
             case 3:
                 // Life is clamped to 0 and the hero gains this enemy's reward before the dying
                 // animation starts from counter 0.
                 if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 4;
                    Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                    /*提示框显示*/
                    counter = 0;
                    // Shows the experience gained in the clue box and restarts the shared counter
                    // for its timing.
                    clueOnFlag = CLUE_EXP;    
                    clueOnAnnex = String.valueOf(Sprites[index].obj_hortationExper);                    
                }
                else if (Sprites[index].obj_counter == 1) {               
                    // Retargeting happens only on the update where obj_counter is 1, not on every
                    // frame spent in this state. The order is left attacker, then right attacker,
                    // then the hero.
                    if (Sprites[index].leftFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;    
                    else if (Sprites[index].rightFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    else
                        Sprites[index].intTemp = proIndex;
                    
                    Sprites[index].obj_action = 7;
                }
                break;
            case 4:
                if (Sprites[index].actonOver) {
                    /* 掉装备 */
                    enemyDieDropItem(index);
                    /* 删去角色 */
                    Sprites[index].obj_action = -1;   //不存在状态
                    zoeticEnemyCount --;
                    /* 宝宝骨头接上 宝宝*/
                    if (baobaoBoneCount+1 > (baobaoFullCount-zoeticBaobaoCount)) {
                        // In the baobao slots, action 7 marks a bone. If one more bone would
                        // exceed the slots not held by live baobao, the first bone found is freed
                        // first. Example: 4 slots, 2 live, 2 bones gives 3 > 2, so one bone is
                        // recycled.
                        for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                            if (Sprites[i].obj_action == 7) {
                                Sprites[i].obj_action = -1;
                                baobaoBoneCount--;                   
                                break;  
                            }
                        } 
                    }
                    // The first free slot (-1) becomes a bone placed 30 left and 78 above the dead
                    // enemy. With no free slot, no bone appears.
                    for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                        if (Sprites[i].obj_action == -1) {
                                Sprites[i].obj_action = 7; 
                                Sprites[i].setPosition(Sprites[index].x-30,Sprites[index].y-78);
                                Sprites[i].Visible = true;
                                baobaoBoneCount++;
                            break;
                        }
                    }
                } 
                break;
            case 6: //先寻找
                // The side the target faces is tried first. A free side is approached through
                // warOfLeft or warOfRight. A side this enemy already holds turns it toward the
                // target and starts melee from counter 0. On the left side it faces right (true),
                // on the right side it faces left (false).
                if (!Sprites[Sprites[index].intTemp].obj_direction) { //勇者面向左
                    if (!Sprites[Sprites[index].intTemp].leftPoint)  
                        //勇者左边无人，则进攻左边
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        //勇者左边已被自己占有
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;
                    } 
                    else if (!Sprites[Sprites[index].intTemp].rightPoint)
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {                                           
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;
                      
                    } else  { /* 左右都被该角色的宝宝占有 */
                        // Both sides are held by others, so the target is dropped and the search
                        // starts again.
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                else { //勇者面向右
                    if (!Sprites[Sprites[index].intTemp].rightPoint)  
                        //勇者右边无人，则进攻右边
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) { 
                        //勇者右边已被自己占有
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;
                    } 
                    else if (!Sprites[Sprites[index].intTemp].leftPoint)
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;                  
                    } else  { /* 左右都被该角色的宝宝占有 */
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                break;            
            case 7:
                // Leaves intTemp unchanged. The search in state 8 picks the next target.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0)
                    Sprites[index].obj_action = 8;
                else if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx-30,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3) 
                        || Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                        + Sprites[Sprites[index].intTemp].hit_move_width+25,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3)) {                   
                    // While still in range, each finished animation sends it back to state 6 to
                    // confirm its side before the next blow.
                    if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }                    
                }            
                else {
                    // Out of range, the hero becomes the default target again and the search
                    // restarts.
                    Sprites[index].intTemp = proIndex;
                    Sprites[index].obj_action = 8;
                }    
                break;
            case 8:
                enemyFindTarget(index);
                break;
            default:
                break;
        }
        // Runs every update, even for a removed enemy. The obj_counter == 1 checks depend on this
        // step happening after the switch.
        Sprites[index].obj_counter++;
    }
    
    /**
     * Same flow as updateEnemy2, but with different action numbers: melee is 4, hit is 1 and dying
     * is 3. Keep these numbers in step with the states other code assigns to this kind of enemy.
     */
    public void updateEnemy1(int index) {
        int mx = map.getX(),my = map.getY();  
        /* new更新可视性 remob死亡删除 */             
        if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H))
            Sprites[index].Visible = true;
        else {
            Sprites[index].obj_action = -1;
            zoeticEnemyCount--;
        }       
        identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
        /* 判断是否受到毒素   */ enemyHurtedByTox(index);
                    
        switch (Sprites[index].obj_action) {
            case 0:
                if (!spritesCollide(index))
                    Sprites[index].obj_action = 8;
                break;
                
            case 1: 
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 3;
                    Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                    /*提示框显示*/
                    counter = 0;
                    clueOnFlag = CLUE_EXP;    
                    clueOnAnnex = String.valueOf(Sprites[index].obj_hortationExper);
                }
                else if (Sprites[index].obj_counter == 1) {               
                    if (Sprites[index].leftFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;    
                    else if (Sprites[index].rightFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    else
                        Sprites[index].intTemp = proIndex;
                    
                    // Goes to state 7, which checks range against the chosen attacker before
                    // fighting back.
                    Sprites[index].obj_action = 7;
                }
                break;
            case 3:
                if (Sprites[index].actonOver) {
                    /* 掉装备 */
                    enemyDieDropItem(index);
                    /* 删去角色 */
                    Sprites[index].obj_action = -1;   //不存在状态
                    zoeticEnemyCount --;
                    /* 宝宝骨头接上 宝宝*/
                    if (baobaoBoneCount+1 > (baobaoFullCount-zoeticBaobaoCount)) {
                        for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                            if (Sprites[i].obj_action == 7) {
                                Sprites[i].obj_action = -1;
                                baobaoBoneCount--;
                                break;  
                            }
                        }
                    }
                    for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                        if (Sprites[i].obj_action == -1) {
                                Sprites[i].obj_action = 7; 
                                // This enemy's bone sits 8 left and 99 above its position, unlike
                                // the offset used by updateEnemy2.
                                Sprites[i].setPosition(Sprites[index].x-8,Sprites[index].y-99);
                                Sprites[i].Visible = true;
                                baobaoBoneCount++;
                            break;
                        }
                    }
                } 
                break;
            case 4: //近身战斗
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;  
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].actonOver) {            
                    if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3) 
                            || Sprites[index].collide(
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                            + Sprites[Sprites[index].intTemp].hit_move_width + 25,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3)) {
                        // 对勇者进行攻击
                        int hurtBlood = 0;
                        if (Sprites[Sprites[index].intTemp].obj_type == 0) {  
                            // Same damage rule as updateEnemy2: (AP - (hero DP + item_DP)) / 5,
                            // floored at 0.
                            hurtBlood = (Sprites[index].obj_AP-(Sprites[proIndex].obj_DP + item_DP)) / 5;                          
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 5;
                        }
                        else if (Sprites[Sprites[index].intTemp].obj_type == 1) {
                            hurtBlood = (Sprites[index].obj_AP-Sprites[Sprites[index].intTemp].obj_DP) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 1;
                        }
                    }
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 7;
                }
                break;
            case 7:              
                if (Sprites[Sprites[index].intTemp].obj_life <= 0)
                    Sprites[index].obj_action = 8;
                else if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx-30,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3) 
                        || Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                        + Sprites[Sprites[index].intTemp].hit_move_width+25,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3)) {
                    
                    if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }
                }            
                else {
                    Sprites[index].intTemp = proIndex;
                    Sprites[index].obj_action = 8;
                }
                break;      
            case 6: //先寻找
                if (!Sprites[Sprites[index].intTemp].obj_direction) { //勇者面向左
                    if (!Sprites[Sprites[index].intTemp].leftPoint)  
                        //勇者左边无人，则进攻左边
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        // Melee is state 4 here, not 2 as in updateEnemy2.
                        Sprites[index].obj_action = 4;

                    } else if (!Sprites[Sprites[index].intTemp].rightPoint)
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {                                           
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                      
                    } else  { /* 左右都被该角色的宝宝占有 */
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                else { //勇者面向右
                    if (!Sprites[Sprites[index].intTemp].rightPoint)  
                        //勇者右边无人，则进攻右边
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) { 
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } 
                    else if (!Sprites[Sprites[index].intTemp].leftPoint)
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;                  
                    } else  { /* 左右都被该角色的宝宝占有 */
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                break;
            case 8:
                enemyFindTarget(index);
                break;
            default:
                break;
        }
        Sprites[index].obj_counter++;
    }

// This file shows one section of the MainCanvas class. This section covers how an enemy's
// death rolls its item drops and how NPC sprites move between their patrol points.
// Members used here but declared in other sections:
//   protected void setItemDropCoorX(int proindex, int itemIndex)

	private void enemyDieDropItem(int currentn) {
		int lv = Sprites[currentn].obj_level;
		// Chance of dropping nothing at all: 25% below level 5 and 15% at level 5. Level 6 and
		// above always go on to roll items.
		if (lv < 5) {
			if ((Math.abs(rd.nextInt()) % 100) < 25)// 25%
				return;
		} else if (lv == 5) {
			if ((Math.abs(rd.nextInt()) % 100) < 15)// 15%
				return;
		}

		int currentItemCount = 0;
		int currentItemType = 0;
		int currentItemLevel = 0;
		int currentItemIdInInfList = 0;
		int countRed = 0;
		int countBlue = 0;
		int countMoney = 0;
		int countR = 0;
		int countB = 0;
		int countG = 0;
		int countY = 0;
		int itemCount = 0;
		// Number of items to drop. Levels 1 to 4 always give exactly 1, since % 1 is 0. Level 5
		// gives 2..4 and levels 6 to 8 give 3..7. Any other level leaves itemCount at 0, so
		// nothing drops.
		if (lv == 1) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 2) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 3) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 4) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 5) {
			itemCount = Math.abs(rd.nextInt()) % 3 + 2;
		} else if (lv == 6) {
			itemCount = Math.abs(rd.nextInt()) % 5 + 3;
		} else if (lv == 7) {
			itemCount = Math.abs(rd.nextInt()) % 5 + 3;
		} else if (lv == 8) {
			itemCount = Math.abs(rd.nextInt()) % 5 + 3;
		}
		System.out.println("itemCount=" + itemCount);

		// One pass per item. currentItemCount rises only when a slot is filled, and the method
		// returns once the floor window has no free slot, so this loop always ends.
		while (currentItemCount < itemCount) {
			// pip is 0..99. At every level a pip of 99 matches no branch, so the type and level
			// from the previous pass are kept (0 and 0 on the first pass).
			int pip = Math.abs(rd.nextInt()) % 100;
			// Each level splits pip into the same kind of bands. Money has 0..49 at every level,
			// then red and blue, then types 6, 5, 4 and 7 with a rolled item level, then types 8
			// to 11 with a rolled count. For example, level 1 money is 5..24 and level 8 money is
			// 800..2799.
			if (Sprites[currentn].obj_level == 1) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 1 + 1;
				} else if (pip >= 65 && pip < 80) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 1 + 1;
				} else if (pip >= 80 && pip < 84) {
					currentItemType = 6;
					currentItemLevel = 2;
				} else if (pip >= 84 && pip < 88) {
					currentItemType = 5;
					currentItemLevel = 2;
				} else if (pip >= 88 && pip < 92) {
					currentItemType = 4;
					currentItemLevel = 2;
				} else if (pip >= 92 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = 2;
				} else if (pip >= 95 && pip < 97) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 2 + 1;
				}
			} else if (Sprites[currentn].obj_level == 2) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 30 + 10;
				} else if (pip >= 50 && pip < 68) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 68 && pip < 86) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 86 && pip < 89) {
					currentItemType = 6;
					// At level 2 the equipment level is 2 or 3, and it rises by one per enemy
					// level up to 4. Level 5 rolls 1..6. Levels 6, 7 and 8 roll 3..4, 4..5 and
					// 5..6.
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 89 && pip < 92) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 92 && pip < 94) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 94 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 95 && pip < 96) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 96 && pip < 97) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 97 && pip < 98) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 98 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 2 + 1;
				}
			} else if (Sprites[currentn].obj_level == 3) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 40 + 15;
				} else if (pip >= 50 && pip < 70) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 3 + 1;
				} else if (pip >= 70 && pip < 90) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 3 + 1;
				} else if (pip >= 90 && pip < 92) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 92 && pip < 93) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 93 && pip < 94) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 94 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 95 && pip < 96) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 2 + 2;
				} else if (pip >= 96 && pip < 97) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 2 + 2;
				} else if (pip >= 97 && pip < 98) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 2 + 2;
				} else if (pip >= 98 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 2 + 2;
				}
			} else if (Sprites[currentn].obj_level == 4) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 50 + 25;
				} else if (pip >= 50 && pip < 70) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 4 + 1;
				} else if (pip >= 70 && pip < 90) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 4 + 1;
				} else if (pip >= 90 && pip < 92) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 92 && pip < 93) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 93 && pip < 94) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 94 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 95 && pip < 96) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 3 + 2;
				} else if (pip >= 96 && pip < 97) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 3 + 2;
				} else if (pip >= 97 && pip < 98) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 3 + 2;
				} else if (pip >= 98 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 3 + 2;
				}
			} else if (Sprites[currentn].obj_level == 5) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 100 + 25;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 5 + 1;
				}
			} else if (Sprites[currentn].obj_level == 6) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 500 + 200;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 9 + 5;
				}
			} else if (Sprites[currentn].obj_level == 7) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 800 + 300;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 9 + 5;
				}
			} else if (Sprites[currentn].obj_level == 8) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 2000 + 800;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 9 + 5;
				}
			}

			for (int i = 0; i < infItems.length; i++) {
				// infItems rows hold type in column 0 and level in column 1, and the first
				// matching row wins. If no row matches, currentItemIdInInfList keeps its previous
				// value (0 on the first pass).
				if (infItems[i][1] == currentItemLevel && infItems[i][0] == currentItemType) {
					currentItemIdInInfList = i;
					break;
				}
			}

			boolean placed = false;
			// Free slots are searched only in the floor window from itemFloorIndex up to
			// itemFloorIndex + itemFloorFullCount - 1, so that window must lie inside items (125
			// entries). A slot with whereIn == -1 is free and is claimed by setting whereIn to 0,
			// so later passes skip it.
			for (int i = itemFloorIndex; i < itemFloorIndex + itemFloorFullCount; i++) {
				if (items[i].whereIn == -1) {
					// The type is stored as the infItems row index plus one, so row 0 is stored as
					// 1.
					items[i].type = (byte) (currentItemIdInInfList + 1);
					// The count variables are reset only when their own branch is chosen. Each one
					// holds the last roll for its type, and only the count of the current type is
					// copied. Types 4 to 7 leave the slot's count as it was.
					if (currentItemType == 1) {
						items[i].count = countRed;
					} else if (currentItemType == 2) {
						items[i].count = countBlue;
					} else if (currentItemType == 3) {
						items[i].count = countMoney;
					} else if (currentItemType == 8) {
						items[i].count = countR;
					} else if (currentItemType == 9) {
						items[i].count = countB;
					} else if (currentItemType == 10) {
						items[i].count = countG;
					} else if (currentItemType == 11) {
						items[i].count = countY;
					}
					// The drop position is set for this slot before whereIn marks it taken.
					setItemDropCoorX(currentn, i);
					items[i].whereIn = 0;
					currentItemCount++;
					placed = true;
					break;
				}
			}
			// no free floor slot left
			if (!placed) {
				return;
			}
		}
	}

	/**
	 * Moves a sprite on diagonals inside the box movex..movex+movew by movey..movey+moveh. action0
	 * goes down-right, action1 down-left, action2 up-left, action3 up-right, and action4 is a
	 * pause. Nothing happens when obj_action matches none of them.
	 */
	private void npcMove(int whichSpriteIndex, int movex, int movey, int movew, int moveh, byte action0, byte action1,
			byte action2, byte action3, byte action4) {
		if (Sprites[whichSpriteIndex].obj_action == action0) {
			// obj_direction is false for rightward moves and true for leftward moves.
			Sprites[whichSpriteIndex].obj_direction = false;
			Sprites[whichSpriteIndex].x += Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y += Sprites[whichSpriteIndex].obj_speed_y;
			// When the box is left, obj_blue records the edge crossed (1 right, 2 bottom, 3 left,
			// 4 top). obj_maxBlue restarts as the pause timer. The sprite is not pushed back, so
			// it stays up to one speed step outside the box. If a corner is crossed, only the edge
			// tested first is recorded.
			if (Sprites[whichSpriteIndex].x > movex + movew) {
				Sprites[whichSpriteIndex].obj_blue = 1;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].y > movey + moveh) {
				Sprites[whichSpriteIndex].obj_blue = 2;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action1) {
			Sprites[whichSpriteIndex].obj_direction = true;
			Sprites[whichSpriteIndex].x -= Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y += Sprites[whichSpriteIndex].obj_speed_y;
			if (Sprites[whichSpriteIndex].y > movey + moveh) {
				Sprites[whichSpriteIndex].obj_blue = 2;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].x < movex) {
				Sprites[whichSpriteIndex].obj_blue = 3;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action2) {
			Sprites[whichSpriteIndex].obj_direction = true;
			Sprites[whichSpriteIndex].x -= Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y -= Sprites[whichSpriteIndex].obj_speed_y;
			if (Sprites[whichSpriteIndex].x < movex) {
				Sprites[whichSpriteIndex].obj_blue = 3;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].y < movey) {
				Sprites[whichSpriteIndex].obj_blue = 4;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action3) {
			Sprites[whichSpriteIndex].obj_direction = false;
			Sprites[whichSpriteIndex].x += Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y -= Sprites[whichSpriteIndex].obj_speed_y;
			if (Sprites[whichSpriteIndex].y < movey) {
				Sprites[whichSpriteIndex].obj_blue = 4;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].x > movex + movew) {
				Sprites[whichSpriteIndex].obj_blue = 1;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action4) {
			// obj_maxBlue counts paused calls, and a new direction is chosen on the 51st call.
			Sprites[whichSpriteIndex].obj_maxBlue += 1;
			if (Sprites[whichSpriteIndex].obj_maxBlue > 50) {
				// Both choices for an edge lead away from it. After the right edge the sprite goes
				// left (up or down), and after the bottom edge it goes up (left or right). The
				// parity of the static counter picks between the two. If the new diagonal still
				// runs past a second crossed edge, that edge triggers on the next move.
				if (Sprites[whichSpriteIndex].obj_blue == 1) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action2;
					} else {
						Sprites[whichSpriteIndex].obj_action = action1;
					}
				} else if (Sprites[whichSpriteIndex].obj_blue == 2) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action2;
					} else {
						Sprites[whichSpriteIndex].obj_action = action3;
					}
				} else if (Sprites[whichSpriteIndex].obj_blue == 3) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action3;
					} else {
						Sprites[whichSpriteIndex].obj_action = action0;
					}
				} else if (Sprites[whichSpriteIndex].obj_blue == 4) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action1;
					} else {
						Sprites[whichSpriteIndex].obj_action = action0;
					}
				}
			}
		}
	}

    /**
     * Runs one update for the sprite at index. obj_maxBlue is used as a phase timer: actions cycle
     * 0, 1, 2, 0, and each phase lasts about 51 updates, because the timer is zeroed on a switch
     * and incremented at the end of every call.
     */
    private void updateMysterymen(int index) {
        int x = map.getX();
        int y = map.getY();

        // The test box starts half a screen left of -x and is two screens wide. For example, with
        // SCREEN_W 176 and x -400 it spans 312 to 664, so sprites a little outside the view stay
        // visible.
        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }
        switch (Sprites[index].obj_action) {
            case 0:
                if (Sprites[index].obj_maxBlue > 50) {
                    Sprites[index].obj_maxBlue = 0;
                    Sprites[index].obj_action = 1;
                }
                break;

            case 1:
                if (Sprites[index].obj_maxBlue > 50) {
                    Sprites[index].obj_maxBlue = 0;
                    Sprites[index].obj_action = 2;
                }
                break;

            case 2:
                if (Sprites[index].obj_maxBlue > 50) {
                    Sprites[index].obj_maxBlue = 0;
                    Sprites[index].obj_action = 0;
                }
                break;
        }
        Sprites[index].obj_maxBlue++;
        Sprites[index].obj_counter++;
    }

    private void updateChapmen(int index) {
        int x = map.getX();
        int y = map.getY();
        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }


        Sprites[index].obj_counter++;
    }

    private void updateTeacher(int index) {
        int x = map.getX();
        int y = map.getY();
        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }

        // The numeric arguments are passed through to npcMove as they stand. mir is forced back to
        // false after the call on every update.
        npcMove(index, 302, 140, 50, 40, (byte) 10, (byte) 11, (byte) 12,
                (byte) 13, (byte) 14);
        Sprites[index].mir = false;
        Sprites[index].obj_counter++;
    }

    private void updateHaijia(int index) {
        int x = map.getX();
        int y = map.getY();
        identifyPoint(index, x, y, enemyIndex, enemyFullCount);


        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }

        // The sprite at haijiaIndex takes action 1 once taskIndex reaches 6, and action 0 before
        // that.
        if (taskIndex >= TASK6_WEST) {
            Sprites[haijiaIndex].obj_action = 1;
        } else {
            Sprites[haijiaIndex].obj_action = 0;
        }
        Sprites[index].mir = false;
        Sprites[index].obj_counter++;
    }

    /**
     * Runs one update of a baobao state machine. Actions 0, 8, 9 and 10 patrol diagonally: 0 moves
     * +x+y, 8 moves +x-y, 9 moves -x-y, and 10 moves -x+y. Action 11 approaches a target, 5
     * strikes, 12 waits between strikes, 13 waits out an overlap, 3 dies, 7 is a corpse, and -1
     * marks a free slot.
     */
    private void updateBaobao(int index) {
        int x = map.getX();
        int y = map.getY();

        Sprites[index].Visible = true;


        // Actions 6 and 7 skip identifyPoint, so a corpse or a sprite in action 6 is not steered
        // toward enemies.
        if ((Sprites[index].obj_action != 6)
                && (Sprites[index].obj_action != 7)) {
            identifyPoint(index, x, y, enemyIndex, enemyFullCount);
        }
        switch (Sprites[index].obj_action) {
            case 0:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = true;
                Sprites[index].x += Sprites[index].obj_speed_x;
                Sprites[index].y += Sprites[index].obj_speed_y;
                // On a blocking map cell the step is undone before the direction changes, so the
                // sprite never stays inside a wall.
                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x -= Sprites[index].obj_speed_x;
                    Sprites[index].y -= Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy
                        + Sprites[index].hit_move_height >= SCREEN_H) {
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx
                        + Sprites[index].hit_move_width >= SCREEN_W) {
                    Sprites[index].obj_action = 10;
                }
                break;
            case 1:
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    // Entering action 3 resets the counter to 0. The increment at the end of each
                    // call then makes counter == 3 true on the third update after entry.
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 3;
                } else if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = 12;

                }
                break;
            case 3:
                if (Sprites[index].obj_counter == 3) {
                    // This is the only place shown where a living baobao leaves zoeticBaobaoCount.
                    // The slot then becomes -1, which the enemy scans skip.
                    zoeticBaobaoCount--;
                    System.out.println("a baobao be kill zoeticBaobaoCount="
                            + zoeticBaobaoCount);
                    Sprites[index].obj_action = -1;
                }
                break;
            case 5:
                // intTemp holds the Sprites index of the current target. The strike lands once,
                // for 2 damage, on the second update after entering action 5, and then action 12
                // waits for the next chance.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 0;
                } else if (Sprites[index].obj_counter == 2) {
                    beAttact(Sprites[index].intTemp, 2);
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 12;
                }
                break;
            case 6:
                // After 17 updates the sprite copies the facing of the sprite at proIndex and
                // patrols that way.
                if (Sprites[index].obj_counter == 17) {
                    Sprites[index].obj_direction = Sprites[proIndex].obj_direction;
                    if (Sprites[index].obj_direction) {
                        Sprites[index].obj_action = 8;
                    } else {
                        Sprites[index].obj_action = 9;
                    }
                }
                break;
            case 7:
                // Life is pinned at 0 every update, so a corpse never counts as alive. It is only
                // cleared further down, when it drifts more than a screen away.
                Sprites[index].obj_life = 0;
                break;
            case 8:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = true;
                Sprites[index].x += Sprites[index].obj_speed_x;
                Sprites[index].y -= Sprites[index].obj_speed_y;
                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x -= Sprites[index].obj_speed_x;
                    Sprites[index].y += Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 9;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx
                        + Sprites[index].hit_move_width >= SCREEN_W) {
                    Sprites[index].obj_action = 9;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy <= 0) {
                    Sprites[index].obj_action = 0;
                }
                break;
            case 9:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = false;
                Sprites[index].x -= Sprites[index].obj_speed_x;
                Sprites[index].y -= Sprites[index].obj_speed_y;

                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x += Sprites[index].obj_speed_x;
                    Sprites[index].y += Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 10;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy < 0) {
                    Sprites[index].obj_action = 10;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx <= 0) {
                    Sprites[index].obj_action = 8;
                }
                break;
            case 10:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = false;
                Sprites[index].x -= Sprites[index].obj_speed_x;
                Sprites[index].y += Sprites[index].obj_speed_y;
                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x += Sprites[index].obj_speed_x;
                    Sprites[index].y -= Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 0;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx <= 0) {
                    Sprites[index].obj_action = 0;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy
                        + Sprites[index].hit_move_height >= SCREEN_H) {
                    Sprites[index].obj_action = 9;
                }
                break;

            case 11:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 0;
                } else if (!Sprites[Sprites[index].intTemp].obj_direction) {
                    if (!Sprites[Sprites[index].intTemp].leftPoint) {
                        warOfLeft(index, Sprites[index].intTemp, x, y);
                    } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {

                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 5;
                    } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                        warOfRight(index, Sprites[index].intTemp, x, y);
                    } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 5;
                    } else if (Sprites[proIndex].obj_direction == true) {
                        Sprites[index].obj_action = 8;
                    } else {
                        Sprites[index].obj_action = 9;
                    }
                } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                    warOfRight(index, Sprites[index].intTemp, x, y);

                } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                    Sprites[index].obj_direction = false;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 5;
                } else if (!Sprites[Sprites[index].intTemp].leftPoint) {
                    warOfLeft(index, Sprites[index].intTemp, x, y);
                } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {
                    Sprites[index].obj_direction = true;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 5;
                } else if (Sprites[proIndex].obj_direction == true) {
                    Sprites[index].obj_action = 8;
                } else {
                    Sprites[index].obj_action = 9;
                }
                break;
            case 12:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_counter = 0;
                    if (Sprites[proIndex].obj_direction == true) {
                        Sprites[index].obj_action = 8;
                    } else {
                        Sprites[index].obj_action = 9;
                    }
                } else if (Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x
                        + Sprites[Sprites[index].intTemp].hit_move_offx - 20,
                        Sprites[Sprites[index].intTemp].y
                        + Sprites[Sprites[index].intTemp].hit_move_offy, 5, 5)
                        || Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x
                        + Sprites[Sprites[index].intTemp].hit_move_offx
                        + Sprites[Sprites[index].intTemp].hit_move_width
                        + 15, Sprites[Sprites[index].intTemp].y
                        + Sprites[Sprites[index].intTemp].hit_move_offy, 5, 5)) {
                    // A new strike starts only when the current animation has finished, and the
                    // sprite turns toward the spot it stands on.
                    if (Sprites[index].actonOver) {
                        if (Sprites[index].collide(
                                Sprites[Sprites[index].intTemp].x
                                + Sprites[Sprites[index].intTemp].hit_move_offx
                                - 20,
                                Sprites[Sprites[index].intTemp].y
                                + Sprites[Sprites[index].intTemp].hit_move_offy,
                                5, 5)) {
                            Sprites[index].obj_direction = true;
                        } else if (Sprites[index].collide(
                                Sprites[Sprites[index].intTemp].x
                                + Sprites[Sprites[index].intTemp].hit_move_offx
                                + Sprites[Sprites[index].intTemp].hit_move_width
                                + 15,
                                Sprites[Sprites[index].intTemp].y
                                + Sprites[Sprites[index].intTemp].hit_move_offy,
                                5, 5)) {
                            Sprites[index].obj_direction = false;
                        }
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 5;
                    }
                } else if (Sprites[proIndex].obj_direction == true) {
                    Sprites[index].obj_action = 8;
                } else {
                    Sprites[index].obj_action = 9;
                }
                break;
            case 13:
                if (!spritesCollide(index)) {
                    Sprites[index].obj_action = 0;
                }
                break;
        }

        // Only moving states look for overlaps and targets. Action 13 is set first, but a sighted
        // enemy overrides it with 11 in the same update.
        if ((Sprites[index].obj_action == 0)
                || (Sprites[index].obj_action == 8)
                || (Sprites[index].obj_action == 9)
                || (Sprites[index].obj_action == 10)) {
            if (spritesCollide(index)) {
                Sprites[index].obj_action = 13;
            }

            // Enemies occupy the slice from enemyIndex to enemyIndex + enemyFullCount - 1. Entries
            // marked -1 are skipped. The moving states zero intTemp first, so the exclusion test
            // below only skips slot 0 here.
            for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                if (Sprites[i].obj_action == -1) {
                    continue;
                }
                // The baobao's see box is tested against the enemy's move box. The first match in
                // slot order wins.
                if (Sprites[index].collide(x + Sprites[index].hit_see_offx, y
                        + Sprites[index].hit_see_offy,
                        Sprites[index].hit_see_width,
                        Sprites[index].hit_see_height, x + Sprites[i].x
                        + Sprites[i].hit_move_offx, y + Sprites[i].y
                        + Sprites[i].hit_move_offy,
                        Sprites[i].hit_move_width,
                        Sprites[i].hit_move_height)
                        && (Sprites[index].intTemp != i)) {
                    Sprites[index].intTemp = i;
                    Sprites[index].obj_action = 11;
                    break;
                }
            }


        }
        // too far from the hero: drop a dead one, otherwise bring it back beside the hero
        if (Math.abs(Sprites[index].x - Sprites[proIndex].x) > SCREEN_W) {
            if (Sprites[index].obj_action == 7) {
                Sprites[index].obj_action = -1;
                baobaoBoneCount--;
            } else {
                // The sprite is placed 32 px behind the sprite at proIndex, at y 110. It is then
                // nudged by obj_speed_x in that sprite's facing until clear of map cells. This
                // loop needs a non-zero obj_speed_x to end.
                Sprites[index].x = Sprites[proIndex].x - 32;
                Sprites[index].y = 110;
                while (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_hurted_width,
                        Sprites[index].hit_move_height)) {
                    if (Sprites[proIndex].obj_direction) {
                        Sprites[index].move(Sprites[index].obj_speed_x, 0);
                    } else {
                        Sprites[index].move(-Sprites[index].obj_speed_x, 0);
                    }
                }
                if (Sprites[proIndex].obj_direction) {
                    Sprites[index].obj_action = 8;
                } else {
                    Sprites[index].obj_action = 9;
                }
            }
        }
        Sprites[index].obj_counter++;
    }

    /**
     * Steers a baby vertically toward an enemy, one obj_speed_y step per call, and starts its
     * attack once the move-box tops line up.
     */
    private void snipePoint(int indexBaby, int indexEnemy, int x, int y) {

        // Alignment is tested before this call's step, so a match reached now acts on the next
        // call. The tops count as lined up once they are less than one obj_speed_y step apart,
        // so a gap of 5 with speed 2 lines up after two steps.
        if (Math.abs((Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y) - (Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)) < Sprites[indexBaby].obj_speed_y) {
            // The attack action depends on obj_type: types 8 and 10 use action 5, type 9 uses 1,
            // and type 5 uses 3. Other types keep their action.
            if (Sprites[indexBaby].obj_type == 8) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 5;
            } else if (Sprites[indexBaby].obj_type == 9) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 1;
            } else if (Sprites[indexBaby].obj_type == 10) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 5;
            } else if (Sprites[indexBaby].obj_type == 5) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 3;
            }
        }
        // The baby faces right (true) only when the enemy's move box starts past the baby's right
        // edge.
        if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx > Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx + Sprites[indexBaby].hit_move_width) {
            Sprites[indexBaby].obj_direction = true;
        } else {
            Sprites[indexBaby].obj_direction = false;
        }

        if (Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y < Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy) {
            Sprites[indexBaby].move(0, -Sprites[indexBaby].obj_speed_y);
            // Bumping another sprite interrupts the approach. Most types return to action 0, type
            // 10 goes to 3, and type 1 waits in 13.
            if (spritesCollide(indexBaby)) {
                if (Sprites[indexBaby].obj_type == 10) {
                    Sprites[indexBaby].obj_action = 3;
                } else if (Sprites[indexBaby].obj_type == 9) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 8) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 5) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 7) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 6) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 4) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 1) {
                    Sprites[indexBaby].obj_action = 13;
                }
            }
            // A step into a blocking cell is undone, so that call makes no vertical progress.
            if (map.cellCollides(Sprites[indexBaby], 1, x
                    + Sprites[indexBaby].hit_move_offx, y
                    + Sprites[indexBaby].hit_move_offy,
                    Sprites[indexBaby].hit_move_width,
                    Sprites[indexBaby].hit_move_height)) {
                Sprites[indexBaby].move(0, Sprites[indexBaby].obj_speed_y);
            }
        }
        if (Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y > Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy) {
            Sprites[indexBaby].move(0, Sprites[indexBaby].obj_speed_y);
            if (spritesCollide(indexBaby)) {
                if (Sprites[indexBaby].obj_type == 10) {
                    Sprites[indexBaby].obj_action = 3;
                } else if (Sprites[indexBaby].obj_type == 9) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 8) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 5) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 7) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 6) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 4) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 1) {
                    Sprites[indexBaby].obj_action = 13;
                }
            }

            if (map.cellCollides(Sprites[indexBaby], 1, x
                    + Sprites[indexBaby].hit_move_offx, y
                    + Sprites[indexBaby].hit_move_offy,
                    Sprites[indexBaby].hit_move_width,
                    Sprites[indexBaby].hit_move_height)) {
                Sprites[indexBaby].move(0, -Sprites[indexBaby].obj_speed_y);
            }
        }
    }

	
   /*
    * 宝宝与Boss,sprites碰撞进行交互
    * @param indexBaby 宝宝在数组中的索引
    * @param indexEnemy 敌人在数组中的索引
    * @param mx Map图片的x坐标 
    * @param my Map图片y坐标
    */
   private void warOfRight(int indexBaby,int indexEnemy,int mx,int my)
   {
	    // The approach point is a 5x3 probe 25 px right of the enemy hit box's right edge and 2 px
	    // below its top.
	    int tmpInt = 25;
	   	// The baby moves only while it does not touch the probe. Once it does, this method leaves
	   	// it where it is.
	   	if (!Sprites[indexBaby].collide(Sprites[indexEnemy].x
	  	         + Sprites[indexEnemy].hit_move_offx
	  	         + Sprites[indexEnemy].hit_move_width + tmpInt, Sprites[indexEnemy].y
	  	         + Sprites[indexEnemy].hit_move_offy + 2, 5, 3))
	  	{
	  	 // Step right while the probe lies past the baby's right edge, and step left while it lies
	  	 // before the baby's left edge; between the two there is no horizontal move. The
	  	 // horizontal and vertical tests all run in one call, so the baby can move on both axes in
	  	 // one frame.
	  	 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx
	  	           + Sprites[indexEnemy].hit_move_width + tmpInt > Sprites[indexBaby].x
	  	               + Sprites[indexBaby].hit_move_offx
	  	               + Sprites[indexBaby].hit_move_width)
	  	 {
	  	  Sprites[indexBaby].obj_direction = true;
	  	  Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x, 0);
	  	  if (spritesCollide(indexBaby))
	  	  {
	  	   // Touching another sprite does not undo the step; it only sets the action, 13 for
	  	   // obj_type 1 and 0 for the listed types 4 to 8.
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  // Only a map cell collision undoes the step, by moving back the same speed.
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x,
	  	     0);
	  	 }
	  	 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx
	  	      + Sprites[indexEnemy].hit_move_width + tmpInt < 
	  	          (Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx))
	  	 {
	  	  Sprites[indexBaby].obj_direction = false;
	  	  Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x, 0);
	 	  if (spritesCollide(indexBaby))
	  	  {
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x,
	  	     0);
	  	 }
	  	 // Vertical steps compare the tops of the two hit boxes. Equal tops give no vertical move.
	  	 if (Sprites[indexEnemy].hit_move_offy
	  	   + Sprites[indexEnemy].y <
	  	     Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
	  	 {
	  	  Sprites[indexBaby].move(0,
	  	    -Sprites[indexBaby].obj_speed_y);
	  	  if (spritesCollide(indexBaby))
	  	  {
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(0,
	  	     Sprites[indexBaby].obj_speed_y);
	  	 }
	  	 if (Sprites[indexEnemy].hit_move_offy
	  	   + Sprites[indexEnemy].y >
	  	    Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
	  	 {
	  	  Sprites[indexBaby].move(0,
	  	    Sprites[indexBaby].obj_speed_y);
	  	  
	  	  if (spritesCollide(indexBaby))
	  	  {
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(0,
	  	     -Sprites[indexBaby].obj_speed_y);
	  	 }
	  	}	   
   }
   
   /*
    *  对于横版pk过程中，碰撞成功后的动作循环处理
    *  @param indexBaby 宝宝在数组中的索引
    *  @param indexEnemy 敌人在数组中的索引
    *  @param mx Map的X坐标
    *  @param my Map的Y坐标
    */   
   private void enemyMoveH(int indexBaby,int indexEnemy,int mx,int my)
   {
	  // Compares only the left edges of the hit boxes, with no gap kept. The baby faces and steps
	  // toward the enemy until the edges match. Any sprite collision sets action 0 whatever the
	  // obj_type, and a map collision undoes the step.
	  if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx 
		  	     > Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx)
		  {
		   Sprites[indexBaby].obj_direction = true;
		   Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x, 0);
		   if (spritesCollide(indexBaby))
		    Sprites[indexBaby].obj_action = 0;
		   if (map.cellCollides(Sprites[indexBaby],
		     1, mx
		       + Sprites[indexBaby].hit_move_offx, my
		       + Sprites[indexBaby].hit_move_offy,
		       Sprites[indexBaby].hit_move_width,
		       Sprites[indexBaby].hit_move_height))
		    Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x,
		      0);
		  }
		  if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx 
		      < Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx)
		  {
		   Sprites[indexBaby].obj_direction = false;
		   Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x, 0);
		   if (spritesCollide(indexBaby))
		    Sprites[indexBaby].obj_action = 0;
		   if (map.cellCollides(Sprites[indexBaby],
		     1, mx
		       + Sprites[indexBaby].hit_move_offx, my
		       + Sprites[indexBaby].hit_move_offy,
		       Sprites[indexBaby].hit_move_width,
		       Sprites[indexBaby].hit_move_height))
		    Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x,
		      0);
		  }
   }
   
   /*
    * 宝宝与Boss,sprites碰撞进行交互(左边)
    * @param indexBaby 宝宝在数组中的索引
    * @param indexEnemy 敌人在数组中的索引
    * @param mx Map图片的x坐标 
    * @param my Map图片y坐标
    */
   private void warOfLeft(int indexBaby,int indexEnemy,int mx,int my)
   {
	  // Here the probe sits 30 px left of the enemy hit box's left edge.
	  int tmpInt = 30;
	  if (!Sprites[indexBaby].collide(Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx - tmpInt,
		         Sprites[indexEnemy].y + Sprites[indexEnemy].hit_move_offy + 2, 5, 3))
		{
		 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx - tmpInt > 
	     	Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx + Sprites[indexBaby].hit_move_width)
		 {
		  Sprites[indexBaby].obj_direction = true;
		  Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x, 0);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x,
		     0);
		 }
		 
		 // The left-move test takes off 5 more than the right-move test. So there is no horizontal
		 // move only while the target x lies between the baby's left edge plus 5 and its right
		 // edge.
		 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx - tmpInt - 5 < 
			 Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx)
		 {
		  Sprites[indexBaby].obj_direction = false;
		  Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x, 0);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x,
		     0);
		 }
		 
		 
		 if (Sprites[indexEnemy].hit_move_offy
		   + Sprites[indexEnemy].y <
		     Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
		 {
		  Sprites[indexBaby].move(0,
		    -Sprites[indexBaby].obj_speed_y);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(0,
		     Sprites[indexBaby].obj_speed_y);
		 }
		 
		 if (Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y >
		   	 Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
		 {
		  Sprites[indexBaby].move(0, Sprites[indexBaby].obj_speed_y);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(0,
		     -Sprites[indexBaby].obj_speed_y);
		 }
		}
   }
   
	
   /*
    * ------------宝宝的技能释放以及击中Sprites[i]效果
    * @param index 技能(子弹)在数组中的索引
    */
   private void updateShotFire(int index)
   {
       int mx = map.getX();
       int my = map.getY();
       if(Sprites[index].shotType == 1 || Sprites[index].shotType == 2)
       {
	       switch (Sprites[index].obj_action)
	       {
		       case 10:
		       case 11:
			         // The nudge happens only when obj_counter is exactly 1, and it is uneven: 10
			         // px right but 20 px left. From 7 on the shot is removed, so actions 10 and
			         // 11 last a fixed number of frames.
			         if (Sprites[index].obj_counter == 1)
			         {
			          if (Sprites[index].obj_direction)
			           Sprites[index].move(10, 0);
			          else
			           Sprites[index].move(-20, 0);
			         }
			         else if (Sprites[index].obj_counter >= 7)
			          Sprites[index].spDied();
			         break;
		       case 14:
		       case 13:
		    	   Sprites[index].Visible = true;
	               // The hit box offset depends on facing and on shotType; each branch below uses
	               // its own pair of values.
	               if (Sprites[index].obj_direction)
	                   Sprites[index].hit_move_offx = 33;
	               else
	                   Sprites[index].hit_move_offx = -16;
	               if (Sprites[index].obj_direction)
	                   Sprites[index].move(Sprites[index].obj_speed_x, 0);
	               else
	                   Sprites[index].move(-Sprites[index].obj_speed_x, 0);
	               shotHitTheTarget(index, enemyIndex, enemyFullCount); 
	               break;
	       }	          
       }
       else if(Sprites[index].shotType == 3)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 53;
           else
               Sprites[index].hit_move_offx = -65;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           // Shots of types 3 to 7 test baobaoFullCount + 1 sprites starting at proIndex. Types 1
           // and 2 test enemyFullCount sprites starting at enemyIndex instead.
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 4)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 53;
           else
               Sprites[index].hit_move_offx = -65;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 5)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 23;
           else
               Sprites[index].hit_move_offx = -33;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 6)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 50;
           else
               Sprites[index].hit_move_offx = -70;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 7)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 50;
           else
               Sprites[index].hit_move_offx = -60;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       // Shots stop at map cells only on levels 0, 4 and 5. There a blocked shot takes one more
       // step and switches to action 10. The width tested is hit_hurted_width, not hit_move_width.
       if (level == 0 || level == 5 || level
         == 4)
       {
        if (map.cellCollides(Sprites[index], 1,
                mx + Sprites[index].hit_move_offx, my
                        + Sprites[index].hit_move_offy,
                Sprites[index].hit_hurted_width,
                Sprites[index].hit_move_height))
        {
         if (Sprites[index].obj_direction)
          Sprites[index].move(Sprites[index].obj_speed_x, 0);
         else
          Sprites[index].move(-Sprites[index].obj_speed_x, 0);
         Sprites[index].obj_action = 10;
        }
       }
       // The screen rectangle is placed at (-map.getX(), -map.getY()), so map coordinates are the
       // negated view offset. A shot wholly outside it is removed.
       if (!Sprites[index].collide(-map.getX() + 0, -map.getY() + 0,
         SCREEN_W, SCREEN_H))
        Sprites[index].spDied();

       // The counter is incremented last, so every check above sees the value from before this
       // frame.
       Sprites[index].obj_counter++;
   }
   
   /*
    * 子弹打到敌人之后,造成的效果
    * @param index 子弹在数组中的索引
    * @param indexStart 要遍历的Sprites[]数组-起始位
    * @param targetCount 碰撞数组之内的数目
    */
   public void shotHitTheTarget(int index,int indexStart,int targetCount)
   {
       int i = indexStart;
       while(i < indexStart + targetCount)
       {
	        // Skips sprites that are not touched, have action -1, or have no life left. A
	        // targetCount of 0 hits nothing.
	        if (!Sprites[index].collide(Sprites[i])
	          || Sprites[i].obj_action == -1 || Sprites[i].obj_life <= 0)
	          {
	        	i++;
	        	continue;
	          }
	        int hurtBlood = 0;
	        // On the hit frame the shot takes one more step in its facing direction.
	        if (Sprites[index].obj_direction)
	         Sprites[index].move(Sprites[index].obj_speed_x, 0);
	        else
	         Sprites[index].move(-Sprites[index].obj_speed_x, 0);
	        if (Sprites[index].shotType == 1)
	        {
	         Sprites[index].obj_action = 10;
	         Sprites[index].obj_counter = 0;
	         // Fire damage uses integer division: (pro_fireHurtValue + item_fireHurtValue - target
	         // obj_DP) / 5, e.g. (20 + 0 - 5) / 5 = 3. It is not clamped, so an obj_DP above the
	         // sum gives zero or a negative value, which goes to beAttact as is.
	         hurtBlood = (pro_fireHurtValue + item_fireHurtValue
	           - Sprites[i].obj_DP) / 5;
	        }
	        else if (Sprites[index].shotType == 2)
	        {
	         // Poison time is clamped at 0. With the defaults and obj_DP 5, t = 40 + 0 - 5 = 35. A
	         // fresh target gets 35, while an already poisoned one gains 35 / 5 = 7 more.
	         // hurtBlood stays 0 on this path, and the shot stops in its own impact action.
	         Sprites[index].obj_action = 11;
	         Sprites[index].obj_counter = 0;
	         int t = pro_toxMaxTime + item_toxMaxTime
	           - Sprites[i].obj_DP;
	         if (Sprites[i].enemy_hasToxicosis)
	          Sprites[i].enemy_toxMaxTime += (t > 0 ? t : 0)
	            / 5;
	         else
	         {
	          Sprites[i].enemy_hasToxicosis = true;
	          Sprites[i].enemy_toxMaxTime = t > 0 ? t : 0;
	         }
	        }
	        else
	        {
	         int ap = 0;
	         // Attack power comes from the level of the sprite whose index the shot keeps in
	         // intTemp. A level outside 1..7 leaves ap at 0.
	         if (Sprites[Sprites[index].intTemp].obj_level == 1)
	          ap = 45;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 2)
	          ap = 75;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 3)
	          ap = 115;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 4)
	          ap = 130;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 5)
	          ap = 120;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 6)
	          ap = 140;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 7)
	          ap = 150;
	         // Action -1 ends this shot. It is also the action that makes this method skip a
	         // sprite as a target.
	         Sprites[index].obj_action = -1;
	         if (Sprites[i].obj_type == 1)
	         {
	          // For example, level 3 (ap 115) against obj_DP 15 gives (115 - 15) / 5 + 1 = 21.
	          hurtBlood = (ap - Sprites[i].obj_DP) / 5 + 1;
	         }
	         else if (Sprites[i].obj_type == 0)
	         {
	          // A type 0 target is scored with the defence of Sprites[proIndex] plus item_DP, not
	          // its own obj_DP. For example, ap 45 against DP 10 + 5 gives 30 / 5 + 1 = 7. Any
	          // other obj_type takes 0.
	          hurtBlood = (ap - (Sprites[proIndex].obj_DP + item_DP))
	            / 5 + 1;
	         }
	        }
	        beAttact(i, hurtBlood);
	        // Only the first live target touched in the range is hit, so one shot never damages
	        // two sprites in the same call.
	        break;
       }
   }

	/**
	 * Negative damage is clamped to 0. Each obj_type takes damage only in the listed actions, and
	 * actions gated on obj_counter > 5 must have run more than 5 ticks; other actions and unknown
	 * types ignore the hit.
	 */
	public void beAttact(int i, int Blood) {

		int h = 0;
		if (Blood > 0)
			h = Blood;
		else
			h = 0;	
		switch (Sprites[i].obj_type) {
		case 0:
			if (Sprites[i].obj_action != 9) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 5;
			}
			break;
		case 1:
			if (Sprites[i].obj_action != 3) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 1;
			}
			break;
		case 4:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 6
					|| Sprites[i].obj_action == 7
					|| (Sprites[i].obj_action == 4 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 1;
			}
			break;
		case 5:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| (Sprites[i].obj_action == 2 && Sprites[i].obj_counter > 5)
					|| (Sprites[i].obj_action == 3 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 4;
			}
			break;
		case 6:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 6
					|| Sprites[i].obj_action == 7
					|| (Sprites[i].obj_action == 2 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 3;
			}
			break;
		case 7:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 6
					|| Sprites[i].obj_action == 7
					|| (Sprites[i].obj_action == 2 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 3;
			}
			break;
		case 8:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| (Sprites[i].obj_action == 4 && Sprites[i].obj_counter > 5)
					|| (Sprites[i].obj_action == 5 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 6;
			}
			break;
		case 9:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| (Sprites[i].obj_action == 1 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 2;
			}
			break;
		case 10:
			if ((Sprites[i].obj_action == 3
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| Sprites[i].obj_action == 20)) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 8;
			}
			break;
		case 11:
			if ((Sprites[i].obj_action == 20
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 16
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 20)) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 8;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Edges are inclusive, so boxes that only touch count as a hit: lx=0, w=10 meets oX=10.
	 */
	public boolean collide(int lx, int ly, int w, int h, int oX, int oY,
			int oW, int oH) {
		if (lx <= oX + oW && lx + w >= oX && ly <= oY + oH && ly + h >= oY)
			return true;
		return false;
	}

	private void updateABOUT() {
		switch (SnakeFlg) {
		case SnakeFlg_playing:
			if (buttonSelect) {
				if (buttonIndex == 0) {
					// 把蛇的身体做循环转换
					if ((counter % 6) == 0) {
						if (hasAte) {
							// eati picks a row (0..7) and eatj a column (0..6), matching
							// map_snake's [8][7] shape.
							eati = (Math.abs(rd.nextInt()))
									% map_snake.length;
							eatj = (Math.abs(rd.nextInt()))
									% map_snake[0].length;
							indexSnake++;
							// With TXT_ABOUT[0] at 9 characters, the round ends when indexSnake
							// reaches 8; setSnake then resets the board.
							if (indexSnake >= (TXT_ABOUT[0].length() - 1)) {
								buttonSelect = false;
								setSnake();
							}
							hasAte = false;
						}
						// Head and food are compared as 10x10 boxes inset 4 px from their cell
						// origins; on contact the next character joins the eaten text and new food
						// is placed next tick.
						if (collide(
								map_snake[int_about_0[0][1]][int_about_0[0][0]][0] + 4,
								map_snake[int_about_0[0][1]][int_about_0[0][0]][1] + 4,
								10, 10, map_snake[eati][eatj][0] + 4,
								map_snake[eati][eatj][1] + 4, 10, 10)) {
							TXT_snake.append(TXT_ABOUT[0].substring(indexSnake,
									indexSnake + 1));
							hasAte = true;
						}
						if (!snakeOut) {
							// Shift the body from tail to head before moving the head; copying
							// after the move would give every segment the new head cell. The loop
							// stops above 0, so index 0 is always the head.
							for (int i = indexSnake - 1; i > 0; i--) {
								int_about_0[i][0] = int_about_0[i - 1][0];
								int_about_0[i][1] = int_about_0[i - 1][1];
							}
						}
						// Running off an edge clamps the head and sets snakeOut, which freezes
						// both the shift and all further moves.
						if (!snakeOut) {
							switch (snakeDir) {
							case Dir_down:
								if (int_about_0[0][1] < map_snake.length - 1)
									int_about_0[0][1] = int_about_0[0][1] + 1;
								else {
									int_about_0[0][1] = map_snake.length - 1;
									snakeOut = true;
								}

								break;
							case Dir_up:
								if (int_about_0[0][1] > 0)
									int_about_0[0][1] = int_about_0[0][1] - 1;
								else {
									int_about_0[0][1] = 0;
									snakeOut = true;
								}

								break;
							case Dir_left:
								if (int_about_0[0][0] > 0)
									int_about_0[0][0] = int_about_0[0][0] - 1;
								else {
									int_about_0[0][0] = 0;
									snakeOut = true;
								}

								break;
							case Dir_right:
								if (int_about_0[0][0] < map_snake[0].length - 1)
									int_about_0[0][0] = int_about_0[0][0] + 1;
								else {
									int_about_0[0][0] = map_snake[0].length - 1;
									snakeOut = true;
								}

								break;
							}
						}
					}
				}
			}

			break;
		}
		if (FlgPushLeft) {
			FlgPushLeft = false;
			if (!buttonSelect) {
				if (buttonIndex > 0)
					buttonIndex--;
				else
					buttonIndex = TXT_ABOUT_TITLE.length - 1;
			} else {
				if (SnakeFlg == SnakeFlg_playing) {
					if (buttonIndex == 0) {
						// A turn straight back is refused: 0 is row+1, 1 is row-1, 2 is column-1,
						// 3 is column+1.
						if (snakeDir != Dir_right)
							snakeDir = Dir_left;
					}
				}
			}
		}
		if (FlgPushRight) {
			FlgPushRight = false;
			if (!buttonSelect) {
				if (buttonIndex < TXT_ABOUT_TITLE.length - 1)
					buttonIndex++;
				else
					buttonIndex = 0;
			} else {
				if (SnakeFlg == SnakeFlg_playing) {
					if (buttonIndex == 0) {
						if (snakeDir != Dir_left)
							snakeDir = Dir_right;
					}
				}
			}
		}
		if (FlgPushUp) {
			FlgPushUp = false;
			if (!buttonSelect) {
				// Outside the snake game the text offset moves in steps of 5 within 0..40.
				if (top < 40)
					top += 5;
			} else {
				if (SnakeFlg == SnakeFlg_playing) {
					if (buttonIndex == 0) {
						if (snakeDir != Dir_down)
							snakeDir = Dir_up;
					}
				}
			}
		}
		if (FlgPushDown) {
			FlgPushDown = false;
			if (!buttonSelect) {
				if (top > 0)
					top -= 5;
			} else {
				if (SnakeFlg == SnakeFlg_playing) {
					if (buttonIndex == 0) {
						if (snakeDir != Dir_up)
							snakeDir = Dir_down;
					}
				}
			}
		}
		// On button 0 this toggles the snake game, and entering it restarts the tick count; any
		// other button flips temp, which SetSoftKey shows as a face.
		if (FlgSoftKey1) {
			FlgSoftKey1 = false;
			if (buttonIndex == 0) {
				buttonSelect = !buttonSelect;
				if (buttonSelect) {
					SnakeFlg = SnakeFlg_start;
					setSnake();
					counter = 0;
				}
			} else {
				temp = !temp;
			}
		}
		if (FlgSoftKey2) {
			FlgSoftKey2 = false;
			buttonSelect = false;
			ChangeMain(FLG_MENULOAD);
		}
	}

	private void updateHELP() {
		if (FlgSoftKey2) {
			FlgSoftKey2 = false;
			ChangeMain(FLG_MENULOAD);
		}
		// Changing page resets the scroll offset; top stays within -100..5.
		if (FlgPushLeft) {
			top = 5;
			FlgPushLeft = false;
			if (buttonIndex > 0)
				buttonIndex--;
			else
				buttonIndex = TXT_HELP_TITLE.length - 1;
		}
		if (FlgPushRight) {
			top = 5;
			FlgPushRight = false;
			if (buttonIndex < TXT_HELP_TITLE.length - 1)
				buttonIndex++;
			else
				buttonIndex = 0;
		}
		if (FlgPushUp) {
			FlgPushUp = false;
			if (top < 5)
				top += 5;
		}
		if (FlgPushDown) {
			FlgPushDown = false;
			if (top > -100)
				top -= 5;
		}
	}

	private void ChangeMain(byte b) {
		MainFlag = b;
		counter = 0;
		if (b == FLG_MENULOAD) {
			iWantExitGame = true;
		} else if (b == FLG_PLAYING) {
			GameFlag = GF_READYACTION;
			teacherIndex = 0;
			chapmenIndex = 1;
			mysterymenIndex = 2;
			haijiaIndex = 3;
			proIndex = 4;
			baobaoIndex = 5;
			baobaoFullCount = 3;
			fireIndex = 8;
			fireFullCount = 10;
			enemyIndex = 18;
			enemyFullCount = 10;
			boolean fresh = isNewGame || isLoadGame;
			// A map change keeps the hero and the pets where their callers placed them.
			for (int i = 0; i < Sprites.length; i++) {
				if (fresh || i < proIndex || i >= baobaoIndex + baobaoFullCount) {
					Sprites[i] = new SP();
				}
			}
			if (fresh) {
				Sprites[proIndex].setSP(0);
				for (int i = baobaoIndex; i < baobaoIndex + baobaoFullCount; i++) {
					Sprites[i].setSP(1);
				}
				zoeticBaobaoCount = 0;
				baobaoBoneCount = 0;
			}
			if (isNewGame) {
				taskIndex = TASK0_TALK;
				studyIndex = STUDY0_HOWTOGETMENU;
				proSkill = new boolean[3];
				proShotType = -1;
				bossFettle = new boolean[3];
				for (int i = 0; i < infCarryPoints.length; i++) {
					infCarryPoints[i][2] = 0;
				}
				tchWantSay = false;
				indexTeacherSay = indexHjSay = indexChapSay = indexMysterySay = 0;
				for (int i = 0; i < items.length; i++) {
					items[i].whereIn = -1;
					items[i].count = 0;
				}
				item_DP = 5;
				item_MP = item_HP = item_fireCount = item_toxinCount = item_fireHurtValue = 0;
				item_toxMaxTime = item_baobaoMaxCount = item_baobaoHP = 0;
			}
			if (isLoadGame) {
				loadGame(subMenuCursor);
			}
			isNewGame = isLoadGame = iWantExitGame = false;
			for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
				Sprites[i].setSP(12);
			}
			zoeticEnemyCount = 0;
			zoeticBoss = 0;
			for (int i = itemFloorIndex; i < itemFloorIndex + itemFloorFullCount; i++) {
				items[i].whereIn = -1;
			}
			map.setMap(level, Sprites[proIndex].x, Sprites[proIndex].y);
			if (level == 0) {
				Sprites[teacherIndex].setSP(2);
				Sprites[chapmenIndex].setSP(13);
			} else if (level == 1) {
				Sprites[mysterymenIndex].setSP(14);
			} else if (level == 4) {
				Sprites[haijiaIndex].setSP(3);
			}
			Sprites[proIndex].Visible = true;
			clueOnFlag = CLUE_MAPNAME;
		}
	}

	private void updateMENULOAD() {
		if (img_face == null)
			img_face = new Image[13];
		if (counter >= 2 && counter <= 4) {
			// The faces load over three frames: f1-f4, f5-f9, f10-f13.
			for (int i = FACE_STEPS[counter - 2]; i < FACE_STEPS[counter - 1]; i++)
				if (img_face[i] == null)
					img_face[i] = T_createImage("/ui/f" + (i + 1) + ".png");
		} else if (counter == 5) {
			if (img_font == null)
				img_font = T_createImage("/ui/font.png");
			if (img_jt == null)
				img_jt = T_createImage("/ui/imgjt.png");
		} else if (counter == 6) {
			for (int i = 0; i < 11; i++)
				if (img_subMenu[i] == null)
					img_subMenu[i] = T_createImage(MENU_IMAGES[i]);
		}
		if (counter >= loadTime + 24) {
			ChangeMain(FLG_MAINMENU);
		}
	}

	private static final int[] FACE_STEPS = { 0, 4, 9, 13 };

	private static final String[] MENU_IMAGES = { "/ui/k1.png", "/ui/k2.png", "/ui/k3.png",
			"/ui/k4.png", "/ui/k8.png", "/ui/k6.png", "/ui/k7.png", "/ui/k5.png", "/ui/k9.png",
			"/ui/k10.png", "/ui/k11.png" };

	private void updateMAINMENU() {
		// Input is ignored until tick 64, and the flags are not cleared, so a press made earlier
		// is handled on that tick.
		if (counter < 64) {
			return;
		}
		// Six entries, cursor 0..5, wrapping at both ends.
		int indexMax = 0;
		indexMax = 5;

		if (FlgPushUp) {
			FlgPushUp = false;
			menu_Cursor--;
			if (menu_Cursor < 0) {
				menu_Cursor = indexMax;
			}
		} else if (FlgPushDown) {
			FlgPushDown = false;
			menu_Cursor++;
			if (menu_Cursor > indexMax) {
				menu_Cursor = 0;
			}
		} else if (FlgSoftKey2) {
      // do nothing
		} else {
			if (FlgPushDecide || FlgSoftKey1) {
				FlgPushDecide = false;
				FlgSoftKey1 = false;
				switch (menu_Cursor) {
				case 0: {
					// If the first charge returns false a second one is tried, and the app exits
					// only when that one also fails.
					if (tolpay
							.chargeGame(
									"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
									1)) {
						isNewGame = true;
						level = 0;
						ChangeMain((byte) 14);
						inputNameScreen();
					} else {
						if (!tolpay
								.chargeGame(
										"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
										1)) {
							isExitApp = true;
						}
					}
					break;
				}
				case 1: {
					if (tolpay
							.chargeGame(
									"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
									1)) {
						ChangeMain((byte) 7);
					} else {
						if (!tolpay
								.chargeGame(
										"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
										2)) {
							isExitApp = true;
						}
					}
					break;
				}
        case 2:
          ChangeMain(FLG_HELP);
          break;
				case 3:
					ChangeMain(FLG_ABOUT);
					break;
				case 4:
					hasSound = !hasSound;

					if (!hasSound) {
						stopMusic();
					} else {
						 playMusic();
					}
					break;
				case 5:
					isExitApp = true;
				}
			}
		}
	}

	// LOGO画面更新


	private void updateLOGO() {
		// The two logo images load on ticks 2 and 3, one per tick, before the logo leaves at tick
		// 60.
		if (counter == 2) {
			img_logo[0] = T_createImage("/ui/net.png");
		} else if (counter == 3) {
			img_logo[1] = T_createImage("/ui/sp.png");
		}

		if (counter < 60) {
			return;
		}
		ChangeMain(FLG_MENULOAD);
		return;
	}

	private void drawLOGO(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
		// The first logo shows on ticks 3..29 and the second on 30..59; the null checks cover
		// ticks when an image is not loaded yet.
		if (counter >= 3 && counter < 30) {
			if (img_logo[0] != null)
				g.drawImage(img_logo[0], SCREEN_W / 2, (SCREEN_H - img_logo[0].getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
		} else if (counter < 60) {
			if (img_logo[1] != null)
				g.drawImage(img_logo[1], SCREEN_W / 2, (SCREEN_H - img_logo[1].getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public void SetSoftKey() {

		if (MainFlag == FLG_ABOUT) {
			if (buttonIndex == 0) { // 软件键 1的动态设定
				if (buttonSelect)
					SoftMess1 = "...";
				else
					SoftMess1 = "贪吃蛇";
			} else {
				if (temp)
					SoftMess1 = "^0^";
				else
					SoftMess1 = "^-^";
			}
		} else {
			SoftMess1 = ""; // 左键隐藏
		}
		if (MainFlag == FLG_ABOUT || MainFlag == FLG_HELP) {
			SoftMess2 = "返回"; // 右键显示
		} else {
			SoftMess2 = "";
		}

	}

	// 画菜单按钮
	// int count 是几个按钮, -2/-1/0 时画一个不同宽度的按钮
	public void t_drawMenuButton(Graphics g, int count) {
		int col = 8;
		int bottonW = col * (16);
		// Centres count buttons 24 px tall with 2 px gaps: count=3 gives 76 px, so on a 208 px
		// screen t=66. Rows sit 26 px apart.
		int t = (SCREEN_H - (count * 24 + 2 * (count - 1))) / 2;
		// Counts -2, -1 and 0 draw one centred button 32, 80 or 128 px wide.
		if (count == -2) {

			col = 2;
			bottonW = col * (16);
			t = (SCREEN_H - (24)) / 2;
			drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t, (byte) 0);

		} else if (count == -1) {

			col = 5;
			bottonW = col * (16);
			t = (SCREEN_H - (24)) / 2;
			drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t, (byte) 0);

		} else if (count == 0) {

			col = 8;
			bottonW = col * (16);
			t = (SCREEN_H - (24)) / 2;
			drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t, (byte) 0);

		} else {
			for (int i = 0; i < count; i++) {
				drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t + i * 26,
						(byte) 0);
			}
		}

	}

	// 画边框
	public void t_drawKuang(Graphics g, int panlx, int panly, int KW, int KH) {
		int kw = KW;
		int kh = KH;
		// Width is clamped to 32..SCREEN_W and height to 16..SCREEN_H; only whole 16 px tiles are
		// drawn.
		if (kw < 32) {
			kw = 32;
		} else if (kw > SCREEN_W) {
			kw = SCREEN_W;
		}
		if (kh <= 16) {
			kh = 16;
		} else if (kh > SCREEN_H) {
			kh = SCREEN_H;
		}
		// 上下水平边
		for (int n = 0; n < kw / 16; n++) {
			g.drawImage(img_subMenu[2], panlx + 16 * n, panly, 20);
			// At the minimum height the mirrored lower half starts 8 px down so the two halves
			// meet.
			if (kh == 16) {
				drawMirrorImage_V(g, img_subMenu[2], panlx + 16 * n, panly + 8,
						20);
			} else {
				drawMirrorImage_V(g, img_subMenu[2], panlx + 16 * n, panly + kh
						- 16, 20);
			}
		}
		// 左右竖直边
		for (int i = 0; i < kh / 16; i++) {
			g.drawImage(img_subMenu[3], panlx, panly + i * 16, 20);
			drawMirrorImage_H(g, img_subMenu[3], panlx + kw - 16, panly + i
					* 16, 20);
		}
		// 窗口四角
		g.drawImage(img_subMenu[0], panlx, panly, 20);
		drawMirrorImage_H(g, img_subMenu[0], panlx + kw - 16, panly, 20);
		if (kh == 16) {
			drawMirrorImage_V(g, img_subMenu[0], panlx, panly + 8, 20);
			drawRot180Image(g, img_subMenu[0], panlx + kw - 16, panly + 8, 20);
		} else {
			drawMirrorImage_V(g, img_subMenu[0], panlx, panly + kh - 16, 20);
			drawRot180Image(g, img_subMenu[0], panlx + kw - 16, panly + kh - 16,
					20);
		}

		// Heights of 55 and over get side ornaments, plus top and bottom ones when the width is
		// also 55 or more; heights 48..54 get ornaments just outside the top and bottom edges.
		if (kh >= 55) {
			if (kw >= 55) {
				g.drawImage(img_subMenu[7], panlx + 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
				drawMirrorImage_H(g, img_subMenu[7], panlx + kw
						- img_subMenu[7].getWidth() - 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
				drawRot90Image(g, img_subMenu[7], panlx + kw / 2
						- img_subMenu[7].getHeight() / 2, panly + kh
						- img_subMenu[7].getWidth() - 2, 20);
				drawRot270Image(g, img_subMenu[7], panlx + kw / 2
						- img_subMenu[7].getHeight() / 2, panly + 2, 20);
			} else {
				g.drawImage(img_subMenu[7], panlx + 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
				drawMirrorImage_H(g, img_subMenu[7], panlx + kw
						- img_subMenu[7].getWidth() - 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
			}
		} else if (kh >= 48) {
			drawRot90Image(g, img_subMenu[7], panlx + kw / 2
					- img_subMenu[7].getHeight() / 2, panly
					- img_subMenu[7].getWidth(), 20);
			drawRot270Image(g, img_subMenu[7], panlx + kw / 2
					- img_subMenu[7].getHeight() / 2, panly + kh, 20);

		}

	}

	// 填充黑色矩形并更新渐变的透明度
	public void paintChangingK700(Graphics g, int x, int y, int w, int h,
			boolean changeFlag) {
		// The buffer is reallocated only when color is 0 or 205, sized w*(h/4).
		if (color == 205 || color == 0)
			rgbData = new int[w * (h / 4)];

		// Each pixel is black with color as its alpha byte, so color should stay within 0..255.
		for (int i = 0; i < rgbData.length; i++)
			rgbData[i] = color << 24 | 0;

		g.setColor(0);
		g.fillRect(x, y, w, h);

		if (changeFlag)
			color += colorValue;
		else
			color -= colorValue;
	}

  public void drawStartAction(Graphics g, int loadtime) {
    // A pending soft-key press skips the intro and switches the state to 5. The rest of this call
    // still draws, now with counter 0.
    if (FlgSoftKey2) {
      FlgSoftKey2 = false;
      counter = 0;
      ChangeMain(FLG_GAMELOAD);
    }
    // frame thresholds of the intro sequence
    int f_begin = 1;
    // With f_begin 1 these resolve to the map at 8–63, the enemy march at 82–162, the people at
    // 171–211, the carry at 212–292, the hero at 293–298 and the closing black screen at 301.
    int f_m1 = f_begin + 1;
    int f_m2 = f_m1 + 1;
    int f_m3 = f_m2 + 1;
    int f_k = f_m3 + 2;
    int f_map1 = f_k + 2;
    int f_map2 = f_map1 + 55;
    int f_map3 = f_map2 + 10;
    int f_color1 = f_map3 + 1;
    int f_color2 = f_color1 + 3;
    int f_color3 = f_color2 + 1;
    int f_color4 = f_color3 + 3;
    int f_enemyMove1 = f_color4 + 1;
    int f_enemyMove2 = f_enemyMove1 + 80;
    int f_color5 = f_enemyMove2 + 1;
    int f_color6 = f_color5 + 3;
    int f_color7 = f_color6 + 1;
    int f_color8 = f_color7 + 3;
    int f_pepole1 = f_color8 + 1;
    int f_pepole2 = f_pepole1 + 40;
    int f_carry1 = f_pepole2 + 1;
    int f_carry2 = f_carry1 + 80;
    int f_hero1 = f_carry2 + 1;
    int f_hero2 = f_hero1 + 5;
    int f_m4 = f_hero2 + 1;
    int f_m5 = f_m4 + 1;
    int f_m6 = f_m5 + 1;
    g.setColor(0);
    // These are the opening letterbox bands of 80, 100 and 105 pixels. From f_m3 on the screen is
    // solid black, and every later layer draws over it.
    if (counter < f_m1) {
      g.fillRect(0, 0, SCREEN_W, 80);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    } else if (counter < f_m2) {
      g.fillRect(0, 0, SCREEN_W, 100);
      g.fillRect(0, SCREEN_H - 100, SCREEN_W, 100);
    } else if (counter < f_m3) {
      g.fillRect(0, 0, SCREEN_W, 105);
      g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
    } else if (counter >= f_m3) {
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
    }
    if ((counter >= f_map1) && (counter <= f_map2)) {
      g.setClip(0, 32, SCREEN_H, (SCREEN_H - 32 - 80));
      int mapHeight = 56;
      // The span f_map2 - f_map1 + 1 is 56 frames, so with mapHeight 56 the step is exactly 1. The
      // map slides from y -23 at frame 8 to y 32 at frame 63, which is where the still frame after
      // it is drawn. Because of integer division, a span above 56 makes the step 0 and the map
      // stops moving.
      int mapOffset = (mapHeight / (f_map2 - f_map1 + 1)) * (counter - f_map1 + 1);
      g.drawImage(img_worldMap, 0, -24 + mapOffset, 20);
      g.setClip(0, 0, SCREEN_H, SCREEN_H);
    } else if ((counter > f_map2) && (counter <= (f_map3 + 1))) {
      g.setClip(0, 32, SCREEN_H, (SCREEN_H - 32 - 80));
      g.drawImage(img_worldMap, 0, 32, 20);
      g.setClip(0, 0, SCREEN_H, SCREEN_H);
      // This is reset before the first fade pass at f_color1. Frames 77 and 78 switch color to
      // 205.
      this.color = 0;
      this.colorValue = 20;
    }
    if ((counter >= f_color1) && (counter < f_color2)) {
      g.setClip(0, 32, SCREEN_H, (SCREEN_H - 32 - 80));
      g.drawImage(img_worldMap, 0, 32, 20);
      g.setClip(0, 0, SCREEN_H, SCREEN_H);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), true);
      // This runs on each of the three frames 74–76, before drawActionScene first runs at 79.
      MakeActionScene();
    }
    if ((counter == f_color2) || (counter == f_color3)) {
      this.color = 205;
      this.colorValue = 20;
    }
    if ((counter > f_color3) && (counter <= f_color4)) {
      drawActionScene(g);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    if ((counter >= f_enemyMove1) && (counter <= f_enemyMove2)) {
      int i;
      // Enemy sprites occupy a contiguous run from enemyIndex, so enemyIndex + enemyFullCount must
      // not exceed the 28 slots. Even slots move at twice their speed and advance their counter by
      // 1. Odd slots move at three times their speed and advance by 2, so the group spreads out.
      for (i = this.enemyIndex; i < this.enemyIndex + this.enemyFullCount; i++) {
        this.Sprites[i].obj_action = 0;
        if (i % 2 == 0) {
          this.Sprites[i].move(this.Sprites[i].obj_speed_x * 2, 0);
          this.Sprites[i].obj_counter++;
        } else {
          this.Sprites[i].move(this.Sprites[i].obj_speed_x * 3, 0);
          this.Sprites[i].obj_counter += 2;
        }
      }
      drawActionScene(g);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      this.color = 0;
      this.colorValue = 20;
    }
    if ((counter >= f_color5) && (counter < f_color6)) {
      drawActionScene(g);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), true);
    }
    if ((counter == f_color6) || (counter == f_color7)) {
      this.color = 205;
      this.colorValue = 20;
      // Enemy actions are set to -1 at frames 166 and 167, after the march ends at 162.
      for (int i = this.enemyIndex; i < this.enemyIndex + this.enemyFullCount; i++) {
        this.Sprites[i].obj_action = -1;
      }
    }
    if ((counter > f_color7) && (counter <= f_color8)) {
      updateTeacher(teacherIndex);
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      map.paint_floorBuff();
      map.paint_floorFlushBg(g);
      g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 20);
      drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), false);
    }
    if ((counter >= f_pepole1) && (counter <= f_pepole2)) {
      this.updateTeacher(this.teacherIndex);
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      this.map.paint_floorBuff();
      this.map.paint_floorFlushBg(g);
      g.drawImage(this.img_shop, this.map.getX() + 272, this.map.getY() + 5, 20);
      this.drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    if ((counter >= f_carry1) && (counter <= f_carry2)) {
      this.Sprites[teacherIndex].obj_counter++;
      // The first 40 carry frames, 212 to 252, show the shop and sprites on black. The floor is
      // painted from then on.
      if (counter <= (f_carry1 + 40)) {
        g.setColor(0);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(this.img_shop, this.map.getX() + 272, this.map.getY() + 5, 20);
        this.drawSprites(g, false);
      } else {
        g.setColor(89, 110, 106);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        this.map.paint_floorBuff();
        this.map.paint_floorFlushBg(g);
        g.drawImage(this.img_shop, this.map.getX() + 272, this.map.getY() + 5, 20);
        this.drawSprites(g, false);
      }
      // This is reset every frame, so the cursor stays at 0 for the whole carry scene.
      this.subMenuCursor = 0;
      this.drawCarry(g, f_carry1, true);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    if ((counter >= f_hero1) && (counter <= f_hero2)) {
      Sprites[teacherIndex].obj_counter++;
      Sprites[proIndex].Visible = true;
      Sprites[proIndex].obj_counter++;
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      map.paint_floorBuff();
      map.paint_floorFlushBg(g);
      g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 20);
      drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    // The help text scrolls up one pixel per frame from frame 5 through 280, clipped to the bottom
    // strip below a 5-pixel margin. After that it is held at a fixed position.
    if (counter >= 5) {
      g.setClip(0, SCREEN_H - 80 + 5, SCREEN_W, 70);
      g.setColor(255, 255, 255);
      for (int i = 0; i < TXT_HELP[1].length; i++) {
        if (counter <= 280) {
          g.drawString(TXT_HELP[1][i], SCREEN_W / 2, SCREEN_H - 5 - (counter - 5) + (i * 20), 17);
        } else {
          g.drawString(TXT_HELP[1][i], SCREEN_W / 2, -71 + (i * 20), 17);
        }
      }
      g.setClip(0, 0, SCREEN_W, SCREEN_H);
    }
    // From frame 6 on, frames are drawn around the 32-pixel top strip, the middle view and the
    // 80-pixel bottom strip. Every fill above assumes this layout.
    if (counter >= f_k) {
      t_drawKuang(g, 0, 0, SCREEN_W, 32);
      t_drawKuang(g, 0, 32, SCREEN_W, SCREEN_H - 32 - 80);
      t_drawKuang(g, 0, SCREEN_H - 80, SCREEN_W, 80);
    }
    // This block repaints the whole screen, so from here on it covers the panel frames and help
    // text drawn earlier in the same call. Only the closing bands end up on top. At f_m6 the
    // counter is reset and the state switches to 5, the same exit as the soft-key skip.
    if (counter > f_hero2) {
      Sprites[teacherIndex].obj_counter++;
      Sprites[proIndex].Visible = true;
      Sprites[proIndex].obj_counter++;
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      map.paint_floorBuff();
      map.paint_floorFlushBg(g);
      g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 20);
      drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      g.setColor(0);
      if (counter < f_m4) {
        g.fillRect(0, 0, SCREEN_W, 60);
        g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
      } else if (counter < f_m5) {
        g.fillRect(0, 0, SCREEN_W, 90);
        g.fillRect(0, SCREEN_H - 90, SCREEN_W, 90);
      } else if (counter < f_m6) {
        g.fillRect(0, 0, SCREEN_W, 105);
        g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
      } else if (counter >= f_m6) {
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        counter = 0;
        ChangeMain(FLG_GAMELOAD);
      }
    }
  }

  /**
   * This is the loading screen: a map slide, a blinking marker, a progress bar, then closing
   * bands. loadtime is the number of frames the bar takes to fill, counted from f_map4.
   */
  public void drawGameLoad(Graphics g, int loadtime) {
    int f_begin = 1;
    int f_m1 = f_begin + 1;
    int f_m2 = f_m1 + 1;
    int f_m3 = f_m2 + 1;
    int f_k = f_m3 + 2;
    int f_map1 = f_k + 2;
    int f_map2 = f_map1 + 1;
    int f_map3 = f_map2 + 1;
    int f_map4 = f_map3 + 1;
    int f_loading = loadtime + f_map4;
    int f_fullwhite = f_loading + 5;
    int f_jj = f_fullwhite + 5;
    int f_littlerect = f_jj + 1;
    int f_fullblack = f_littlerect + 1;
    int f_littlerect2 = f_fullblack + 3;
    int f_jjd = f_littlerect2 + 3;
    int f_fullwhile2 = f_jjd + 1;
    int f_m4 = f_fullwhile2 + 1;
    int f_m5 = f_m4 + 1;
    int f_m6 = f_m5 + 1;
    g.setColor(0);
    if (counter < f_m1) {
      g.fillRect(0, 0, SCREEN_W, 80);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    } else if (counter < f_m2) {
      g.fillRect(0, 0, SCREEN_W, 100);
      g.fillRect(0, SCREEN_H - 100, SCREEN_W, 100);
    } else if (counter < f_m3) {
      g.fillRect(0, 0, SCREEN_W, 105);
      g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
    } else if (counter >= f_m3) {
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
    }
    // The map slides down over frames 8, 9 and 10 with its bottom edge at y 80, 140 and 160. From
    // frame 11 it rests at y 0.
    if (counter == f_map1) {
      g.drawImage(img_worldMap, 0, -img_worldMap.getHeight() + 80, 20);
    } else if (counter == f_map2) {
      g.drawImage(img_worldMap, 0, -img_worldMap.getHeight() + 140, 20);
    } else if (counter == f_map3) {
      g.drawImage(img_worldMap, 0, -img_worldMap.getHeight() + 160, 20);
    } else if (counter >= f_map4) {
      g.drawImage(img_worldMap, 0, 0, 20);
      // The marker shows on two of every four frames. Level values outside 0–9 draw no marker.
      if (counter % 4 <= 1) {
        switch (level) {
          case 0:
            g.drawImage(img_point, 87, 88, 20);
            break;
          case 1:
            g.drawImage(img_point, 128, 113, 20);
            break;
          case 2:
            g.drawImage(img_point, 129, 36, 20);
            break;
          case 3:
            g.drawImage(img_point, 40, 126, 20);
            break;
          case 4:
            g.drawImage(img_point, 8, 140, 20);
            break;
          case 5:
            g.drawImage(img_point, 162, 110, 20);
            break;
          case 6:
            g.drawImage(img_point, 106, 22, 20);
            break;
          case 7:
            g.drawImage(img_point, 57, 36, 20);
            break;
          case 8:
            g.drawImage(img_point, 10, 5, 20);
            break;
          case 9:
            g.drawImage(img_point, 24, 70, 20);
        }
      }
    }
    int barY = SCREEN_H - 25;
    if (counter >= f_map4) {
      if (counter < f_loading) {
        g.setColor(0, 255, 0);
        if (counter % 2 == 0) {
          // level also indexes nameCarryPoints, so it must lie within that array. The name blinks
          // on even frames.
          g.drawString(nameCarryPoints[level], SCREEN_W / 2, barY - 20, 17);
        }
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        // The bar grows by SCREEN_W / f_loading per frame, plus 4, and stays centred. For example,
        // SCREEN_W 176 and loadtime 33 give f_loading 44 and a step of 4, so the width is 48 at
        // frame 11 and 176 at frame 43. If f_loading exceeds SCREEN_W, the step is 0 and only the
        // 4-pixel stub shows.
        g.fillRect((SCREEN_W / 2) - (((SCREEN_W / f_loading) * (counter - f_begin + 1)) + 4) / 2, barY,
            (SCREEN_W / f_loading) * (counter - f_begin + 1) + 4, 4);
      } else if (counter < f_fullwhite) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(-1, barY, SCREEN_W + 1, 4);
      } else if (counter < f_jj) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        // The bar shrinks by SCREEN_W / 5 per frame for five frames. With 176 the widths are 176,
        // 141, 106, 71 and 36.
        g.fillRect((SCREEN_W / 2) - (SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite)) / 2, barY,
            SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite), 4);
      } else if (counter < f_littlerect) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, barY, 4, 4);
      } else if (counter < f_fullblack) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
      } else if (counter < f_littlerect2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, barY, 4, 4);
      } else if (counter < f_jjd) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        // The bar regrows by SCREEN_W / 3 per frame from zero width. With 176 that is 0, 58 and
        // 116 before the full bar at f_jjd.
        g.fillRect(SCREEN_W / 2 - ((SCREEN_W / 3) * (counter - f_littlerect2)) / 2, barY, (SCREEN_W / 3) * (counter - f_littlerect2), 4);
      } else if (counter < f_fullwhile2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(-1, barY, SCREEN_W + 1, 4);
      } else if (counter >= f_fullwhile2) {
        g.setColor(255, 255, 255);
        g.fillRect(1, barY, SCREEN_W, 4);
      }
    }
    if (counter >= f_k) {
      // The layout has two panels, and the bottom 57 pixels hold the bar at SCREEN_H - 25.
      t_drawKuang(g, 0, 0, SCREEN_W, SCREEN_H - 57);
      t_drawKuang(g, 0, SCREEN_H - 57, SCREEN_W, 57);
    }
    g.setColor(0);
    // Nothing here resets counter or changes state, so past f_m6 every frame stays fully black.
    if (counter > f_fullwhile2) {
      if (counter < f_m4) {
        g.fillRect(0, 0, SCREEN_W, 60);
        g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
      } else if (counter < f_m5) {
        g.fillRect(0, 0, SCREEN_W, 90);
        g.fillRect(0, SCREEN_H - 90, SCREEN_W, 90);
      } else if (counter < f_m6) {
        g.fillRect(0, 0, SCREEN_W, 105);
        g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
      } else if (counter >= f_m6) {
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      }
    }
  }

  /**
   * This is the same bar sequence as drawGameLoad, centred vertically on a black screen and
   * starting at frame 2 with no map.
   */
  public void drawMenuLoad(Graphics g, int loadtime) {

    int f_begin = 2;
    int f_loading = loadtime + f_begin;
    int f_fullwhite = f_loading + 5;
    int f_jj = f_fullwhite + 5;
    int f_littlerect = f_jj + 1;
    int f_fullblack = f_littlerect + 1;
    int f_littlerect2 = f_fullblack + 3;
    int f_jjd = f_littlerect2 + 3;
    int f_fullwhile2 = f_jjd + 1;
    int f_end = f_fullwhile2 + 3;
    g.setColor(0);
    // The screen is cleared every frame, so only the current bar stage is visible.
    g.fillRect(0, 0, SCREEN_W, SCREEN_H);
    if (counter >= f_begin) {
      if (counter < f_loading) {

        g.setColor(0, 255, 0);
        g.drawString("载入中", SCREEN_W / 2, SCREEN_H / 2 - 25, 17);
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect((SCREEN_W / 2) - (((SCREEN_W / f_loading) * (counter - f_begin + 1)) + 4) / 2, SCREEN_H / 2 - 2,
            (SCREEN_W / f_loading) * (counter - f_begin + 1) + 4, 4);
      } else if (counter < f_fullwhite) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
      } else if (counter < f_jj) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect((SCREEN_W / 2) - (SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite)) / 2, SCREEN_H / 2 - 2,
            (SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite)), 4);
      } else if (counter < f_littlerect) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, SCREEN_H / 2 - 2, 4, 4);
      } else if (counter < f_fullblack) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
      } else if (counter < f_littlerect2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, SCREEN_H / 2 - 2, 4, 4);
      } else if (counter < f_jjd) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - ((SCREEN_W / 3) * (counter - f_littlerect2)) / 2, SCREEN_H / 2 - 2, (SCREEN_W / 3) * (counter - f_littlerect2), 4);
      } else if (counter < f_fullwhile2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
      } else if (counter < f_end) {
        g.setColor(255, 255, 255);
        g.fillRect(1, SCREEN_H / 2 - (25 * (counter - f_fullwhile2)) / 2, 0, 25 * (counter - f_fullwhile2));
      }
    }
  }


  /**
   * This draws img_face[5] into all four corners, mirrored or rotated. The right and bottom copies
   * sit at SCREEN_W - (44 - off) and SCREEN_H - (44 - off), so with off 2 and SCREEN_W 176 the
   * right copy is at x 134. A larger off moves every corner further outward.
   */
  public void t_drawMenuNook(Graphics g, int off, int tmpIndex) {
    g.drawImage(img_face[5], -off, -off, 20);
    drawMirrorImage_H(g, img_face[5], SCREEN_W - (44 - off), -off, 20);
    drawMirrorImage_V(g, img_face[5], -off, SCREEN_H - (44 - off), 20);
    drawRot180Image(g, img_face[5], SCREEN_W - (44 - off), SCREEN_H - (44 - off), 20);
    // The overlay with img_face[11] or img_face[12] appears only when off is 2 and tmpIndex is 1
    // or 2. Any other combination draws the plain corners.
    if (off == 2) {
      if (tmpIndex == 1) {

        g.drawImage(img_face[11], -off + 2, -off + 1, 20);
        drawMirrorImage_H(g, img_face[11], SCREEN_W - (44 - off) + 26, -off + 1, 20);
        drawMirrorImage_V(g, img_face[11], -off + 2, SCREEN_H - (44 - off) + 26, 20);
        drawRot180Image(g, img_face[11], SCREEN_W - (44 - off) + 26, SCREEN_H - (44 - off) + 26, 20);
      } else if (tmpIndex == 2) {
        g.drawImage(img_face[12], -off + 2, -off + 1, 20);
        drawMirrorImage_H(g, img_face[12], SCREEN_W - (44 - off) + 26, -off + 1, 20);
        drawMirrorImage_V(g, img_face[12], -off + 2, SCREEN_H - (44 - off) + 26, 20);
        drawRot180Image(g, img_face[12], SCREEN_W - (44 - off) + 26, SCREEN_H - (44 - off) + 26, 20);
      }
    }
  }


    public void t_drawMenuChuanshuo(Graphics g, int off) {
        // The right image is placed at SCREEN_W - off - 37 so it mirrors the left one across the
        // screen. A negative off pushes both images outward past the edges.
        g.drawImage(img_face[6], off, 92, Graphics.TOP | Graphics.LEFT);
        g.drawImage(img_face[7], SCREEN_W - off - 37, 92, Graphics.TOP | Graphics.LEFT);
    }

    public void t_drawMenuTitelKuang(Graphics g, int x, int y) {
        g.drawImage(img_face[8], x, y, Graphics.TOP | Graphics.LEFT);
        // A left cap, then seven 10-pixel middle pieces from x+5, then the mirrored cap at x+75
        // (5+7*10).
        for (int i = 0; i < 7; i++) {
            g.drawImage(img_face[9], x + 5 + i * 10, y, Graphics.TOP | Graphics.LEFT);
        }
        drawMirrorImage_H(g, img_face[8], x + 75, y, Graphics.TOP | Graphics.LEFT);
    }

    private void drawMAINMENU(Graphics g) {
        int fontW = img_font.getWidth();

        g.setColor(0x00);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);

        g.drawImage(img_face[0], 7, 8, Graphics.TOP | Graphics.LEFT);
        int tmpIndex = 0;
        // The frame index runs 0,1,2,1 every 12 ticks, changing every 3 ticks.
        if (counter % 12 < 3) {
            tmpIndex = 0;
        } else if (counter % 12 < 6) {
            tmpIndex = 1;
        } else if (counter % 12 < 9) {
            tmpIndex = 2;
        } else if (counter % 12 < 12) {
            tmpIndex = 1;
        }
        g.drawImage(img_face[1 + tmpIndex], 7, 128, Graphics.TOP | Graphics.LEFT);

        // The border grows in steps: two tiles per corner at 3-4, four at 5-6, and the full frame
        // from 7 on.
        if (counter >= 3) {

            if (counter < 5) {
                for (int i = 0; i < 2; i++) {
                    drawRot90Image(g, img_face[4], 0 + i * 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 2; i++) {
                    drawRot90Image(g, img_face[4], SCREEN_W - i * 16 - 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 2; i++) {
                    drawRot270Image(g, img_face[4], 0 + i * 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 2; i++) {
                    drawRot270Image(g, img_face[4], SCREEN_W - i * 16 - 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
            } else if (counter < 7) {
                for (int i = 0; i < 4; i++) {
                    drawRot90Image(g, img_face[4], 0 + i * 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    drawRot90Image(g, img_face[4], SCREEN_W - i * 16 - 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    drawRot270Image(g, img_face[4], 0 + i * 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    drawRot270Image(g, img_face[4], SCREEN_W - i * 16 - 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
            } else {
                for (int i = 0; i < 11; i++) {
                    drawRot90Image(g, img_face[4], 0 + i * 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 14; i++) {
                    g.drawImage(img_face[4], 0, 0 + i * 16, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 14; i++) {
                    drawMirrorImage_H(g, img_face[4], SCREEN_W - 7, 0 + i * 16, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 11; i++) {
                    drawRot270Image(g, img_face[4], 0 + i * 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        // The title slides down from -50 and overshoots to 35 before settling at 33. Counters 30
        // to 41 play this in reverse.
        if (counter < 10) {
            g.drawImage(img_face[10], SCREEN_W / 2, -50, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 12) {
            g.drawImage(img_face[10], SCREEN_W / 2, -26, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 14) {
            g.drawImage(img_face[10], SCREEN_W / 2, 0, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 16) {
            g.drawImage(img_face[10], SCREEN_W / 2, 35, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 32) {
            g.drawImage(img_face[10], SCREEN_W / 2, 33, Graphics.TOP | Graphics.HCENTER);
        }

        if (counter < 12) {
            t_drawMenuChuanshuo(g, -40);
        } else if (counter < 14) {
            t_drawMenuChuanshuo(g, 3);
        } else if (counter < 16) {
            t_drawMenuChuanshuo(g, 50);
        } else if (counter < 36) {
            t_drawMenuChuanshuo(g, 48);
        }
        // Counters 17 to 28 loop so the start prompt keeps blinking until a key is pressed.
        if (counter >= 29 && counter < 30) {
            counter = 17;
        }

        if (counter >= 17 && counter <= 27) {
            if (counter % 4 <= 1) {
                g.setColor(220, 170, 70);
                // The four 1-pixel-offset copies in the outline colour, then the white copy on
                // top, give the text a 1-pixel border.
                g.drawString("需要2元开始新游戏", SCREEN_W / 2 - 1, SCREEN_H - 30, Graphics.TOP | Graphics.HCENTER);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2 + 1, SCREEN_H - 30, Graphics.TOP | Graphics.HCENTER);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2, SCREEN_H - 30 - 1, Graphics.TOP | Graphics.HCENTER);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2, SCREEN_H - 30 + 1, Graphics.TOP | Graphics.HCENTER);

                g.setColor(0xffffff);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2, SCREEN_H - 30, Graphics.TOP | Graphics.HCENTER);
            }
            // FlgAnyKey is only consumed inside this window. Jumping to 30 starts the exit
            // animation.
            if (FlgAnyKey) {
                FlgAnyKey = false;
                counter = 30;
            }
        }
        if (counter >= 30 && counter <= 41) {
            if (counter < 32) {
                g.drawImage(img_face[10], SCREEN_W / 2, 33, Graphics.TOP | Graphics.HCENTER);
            } else if (counter < 34) {
                g.drawImage(img_face[10], SCREEN_W / 2, 35, Graphics.TOP | Graphics.HCENTER);
            } else if (counter < 36) {
                g.drawImage(img_face[10], SCREEN_W / 2, 0, Graphics.TOP | Graphics.HCENTER);
            } else if (counter < 38) {
                g.drawImage(img_face[10], SCREEN_W / 2, -26, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(img_face[10], SCREEN_W / 2, -50, Graphics.TOP | Graphics.HCENTER);
            }
            if (counter < 36) {
                t_drawMenuChuanshuo(g, 48);
            } else if (counter < 38) {
                t_drawMenuChuanshuo(g, 50);
            } else if (counter < 40) {
                t_drawMenuChuanshuo(g, 3);
            } else {
                t_drawMenuChuanshuo(g, -40);
            }
        }
        if (counter >= 42) {
            if (counter < 44) {
                t_drawMenuNook(g, 20, tmpIndex);
            } else if (counter < 46) {
                t_drawMenuNook(g, 10, tmpIndex);
            } else if (counter < 48) {
                t_drawMenuNook(g, 0, tmpIndex);
            } else {
                t_drawMenuNook(g, 2, tmpIndex);
            }
        }
        // Counters 50 to 61 loop while waiting for the music answer. Either soft key jumps to 64
        // and ends the loop.
        if (counter >= 62 && counter <= 63) {
            counter = 50;
        }
        if (counter >= 50 && counter <= 63) {
            drawMenuPanl(g, 5, 10, (byte) 3);
            g.setColor(255, 255, 0);
            g.drawString("是否开启音乐?", SCREEN_W / 2, SCREEN_H / 2 - 10, Graphics.TOP | Graphics.HCENTER);
            if (FlgSoftKey1) {
                FlgSoftKey1 = false;
                hasSound = true;
                counter = 64;
            } else if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                hasSound = false;
                counter = 64;
            }
            // This runs every frame while the prompt is shown, not just once when a key is
            // pressed.
            if (!hasSound) {
                stopMusic();
            } else {
                playMusic();
            }
        }
        if (counter >= 64) {
            firstGotoMenu = false;
            int t = SCREEN_H / 2 - 78;
            if (counter < 65) {
                t_drawMenuButton(g, -2);
            } else if (counter <= 66) {
                t_drawMenuButton(g, -1);
            } else if (counter <= 67) {
                t_drawMenuButton(g, 1);
            } else if (counter <= 68) {
                t_drawMenuButton(g, 2);
            } else if (counter <= 69) {
                t_drawMenuButton(g, 4);
            } else if (counter >= 70) {
                t_drawMenuButton(g, 6);

                // Labels sit 26 pixels apart starting at t. The arrows move between 48 and 50
                // pixels from centre every two ticks.
                for (int i = 0; i < 6; i++) {
                    if (menu_Cursor == i) {
                        if (counter % 4 <= 1) {
                            drawMirrorImage_H(g, img_jt, SCREEN_W / 2 - 48, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(img_jt, SCREEN_W / 2 + 48 - 8, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                        } else {
                            drawMirrorImage_H(g, img_jt, SCREEN_W / 2 - 50, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(img_jt, SCREEN_W / 2 + 50 - 8, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
                // img_font is a strip of 13-pixel rows. Each label clips to one row and shifts the
                // image up by row*13. For example, the second label clips at t+33 and draws at
                // t+33-91, so row 7 shows. The clip is reset after each label so later drawing is
                // not cut off.
                g.setClip((SCREEN_W - fontW) / 2, t + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 7, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                g.setClip((SCREEN_W - fontW) / 2, t + 26 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 26 + 7 - 91, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                g.setClip((SCREEN_W - fontW) / 2, t + 52 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 52 + 7 - 13, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                g.setClip((SCREEN_W - fontW) / 2, t + 78 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 78 + 7 - 26, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                // The sound entry picks row 4 or row 3 depending on hasSound.
                if (hasSound) {
                    g.setClip((SCREEN_W - fontW) / 2, t + 104 + 7, fontW, 13);
                    DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 104 + 7 - 52, Graphics.TOP | Graphics.LEFT, 0);
                    g.setClip(0, 0, SCREEN_W, SCREEN_H);
                } else {
                    g.setClip((SCREEN_W - fontW) / 2, t + 104 + 7, fontW, 13);
                    DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 104 + 7 - 39, Graphics.TOP | Graphics.LEFT, 0);
                    g.setClip(0, 0, SCREEN_W, SCREEN_H);
                }
                g.setClip((SCREEN_W - fontW) / 2, t + 130 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 130 + 7 - 65, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);
            }
        }

        // This keeps counter bounded while staying at or above 70, so the full menu keeps being
        // drawn.
        if (counter > 150) {
            counter = 100;
        }
    }

    private void AutoEvent() {
        SetSoftKey();
        // Modes 6, 12 and 13 fall to the default branch and do nothing.
        switch (MainFlag) {
            case FLG_LOGO:
                updateLOGO();
                break;
            case FLG_MENULOAD:
                updateMENULOAD();
                break;
            case FLG_MAINMENU:
                updateMAINMENU();
                break;
            case FLG_HELP:
                updateHELP();
                break;
            case FLG_ABOUT:
                updateABOUT();
                break;
            case FLG_GAMELOAD:
                updateGameLoad(false);
                break;
            case FLG_GAMEGOON:
                updateGameGoon();
                break;
            case FLG_PLAYING:
                updateGamePlay();
                break;
            case FLG_GAMESAVE:
                updateGameSave();
                break;
            case FLG_DLGWILLRESAVE:
                updateWillResave();
                break;
            case FLG_DLGSAVEOK:
                updateSaveOk();
                break;
            case FLG_STARTACTION:
                updateGameLoad(true);
                break;
            default:
                break;
        }
        if (isExitApp) {
            deallocate();
            // Exceptions from destroyApp are ignored so key_Running is still cleared.
            try {
                app.destroyApp(true);
            } catch (Exception e) {
            }
            key_Running = false;
        }
    }

    protected void updateSaveOk() {
        // Either soft key dismisses the message. Leaving the game goes to mode 1, otherwise play
        // resumes with GameFlag reset.
        if (FlgSoftKey1 || FlgSoftKey2) {
            FlgSoftKey1 = false;
            FlgSoftKey2 = false;
            subMenuCursor = 0;
            if (iWantExitGame) {
                ChangeMain(FLG_MENULOAD);
            } else {
                GameFlag = GF_PLAYING;
                MainFlag = FLG_PLAYING;
            }
        }
    }

    protected void updateWillResave() {
        if (FlgSoftKey2) {
            FlgSoftKey2 = false;
            counter = 0;
            ChangeMain(FLG_GAMESAVE);
        } else if (FlgSoftKey1) {
            FlgSoftKey1 = false;
            // Soft key 1 saves only if the chosen slot is still occupied. Soft key 2 returns to
            // the slot list.
            if (GameSave[subMenuCursor][0] != 0) {
                counter = 0;
                saveGame(subMenuCursor);
                ChangeMain(FLG_DLGSAVEOK);
            }
        }
    }

    protected void updateGameSave() {
        // The cursor wraps over the five rows of GameSave. Only one key is handled per tick.
        if (FlgPushUp) {
            FlgPushUp = false;
            subMenuCursor--;
            if (subMenuCursor < 0) {
                subMenuCursor = 4;
            }
        } else if (FlgPushDown) {
            FlgPushDown = false;
            subMenuCursor++;
            if (subMenuCursor > 4) {
                subMenuCursor = 0;
            }
        } else if (FlgSoftKey2) {
            FlgSoftKey2 = false;
            counter = 0;
            if (iWantExitGame) {
                ChangeMain(FLG_MENULOAD);
            } else {
                MainFlag = FLG_PLAYING;
                GameFlag = GF_PLAYING;
            }
        } else if (FlgSoftKey1) {
            FlgSoftKey1 = false;
            counter = 0;
            // an occupied slot asks before overwriting
            if (GameSave[subMenuCursor][0] != 0) {
                ChangeMain(FLG_DLGWILLRESAVE);
            } else {
                saveGame(subMenuCursor);
                ChangeMain(FLG_DLGSAVEOK);
            }
        }
        // counter is held within 5..10 while this screen stays open.
        if (counter > 10) {
            counter = 5;
        }
    }

    protected void updateGameGoon() {
        // All five slots are read once, on the first tick after counter is reset.
        if (counter == 1) {
            for (int i = 0; i < 5; i++) {
                readData(i);
                System.out.print('\n');
            }
        }
        if (FlgPushUp) {
            FlgPushUp = false;
            subMenuCursor--;
            if (subMenuCursor < 0) {
                subMenuCursor = 4;
            }
        } else if (FlgPushDown) {
            FlgPushDown = false;
            subMenuCursor++;
            if (subMenuCursor > 4) {
                subMenuCursor = 0;
            }
        } else if (FlgSoftKey2) {
            FlgSoftKey2 = false;
            counter = 0;
            if (iWantExitGame) {
                ChangeMain(FLG_MENULOAD);
            } else {
                MainFlag = FLG_PLAYING;
                GameFlag = GF_PLAYING;
            }
        } else if (FlgSoftKey1) {
            FlgSoftKey1 = false;
            // Only an occupied slot can be loaded. The flags mark a load rather than a new game
            // before the mode change.
            if (GameSave[subMenuCursor][0] != 0) {
                counter = 0;
                isNewGame = false;
                isLoadGame = true;
                level = 0;
                ChangeMain(FLG_GAMELOAD);
            }
        }
        if (counter > 10) {
            counter = 5;
        }
    }

    protected void setItemDropCoorX(int proindex, int itemIndex) {
        final int proIndex = proindex;
        final int index = itemIndex;
        int mx = map.getX();
        int my = map.getY();
        // The sprite's hitbox centre is snapped to the 16-pixel grid and kept relative to the
        // sprite's x. For example, with x=37, offx=2 and width=12 the centre is 45, which snaps to
        // 32, so initX=-5. Java division truncates toward zero, so negative centres snap toward
        // zero, not down.
        int initX = ((Sprites[proIndex].x + Sprites[proIndex].hit_move_offx + Sprites[proIndex].hit_move_width / 2) / 16 * 16) - Sprites[proIndex].x;
        int initY = ((Sprites[proIndex].y + Sprites[proIndex].hit_move_offy + Sprites[proIndex].hit_move_height / 2) / 16 * 16) - Sprites[proIndex].y;
        // Offsets are tried in table order and the first usable one wins. If none fits, the item
        // keeps whatever x and y it already had.
        for (int i = 0; i < itemDropCoor.length; i++) {
            // The cell test uses a 10x10 box inset 2 pixels into the 16-pixel cell, so touching a
            // wall at the cell edge does not reject a spot.
            if (map.cellCollides(Sprites[proIndex], 1, mx + initX + itemDropCoor[i][0] + 2, my + initY + itemDropCoor[i][1] + 2, 10, 10) == false) {

                if (mx + initX + itemDropCoor[i][0] + Sprites[proIndex].x >= 0 && mx + initX + itemDropCoor[i][0] + Sprites[proIndex].x < SCREEN_W
                        && my + initY + itemDropCoor[i][1] + Sprites[proIndex].y < SCREEN_H && my + initY + itemDropCoor[i][1] + Sprites[proIndex].y >= 0) {
                    boolean anItemAtHere = false;
                    // A spot is refused if a floor item still in play (whereIn != -1) sits at
                    // exactly the same coordinates.
                    for (int j = itemFloorIndex; j < itemFloorIndex + itemFloorFullCount; j++) {
                        if (items[j].whereIn != -1 && items[j].x == initX + itemDropCoor[i][0] + Sprites[proIndex].x
                                && items[j].y == initY + itemDropCoor[i][1] + Sprites[proIndex].y) {
                            anItemAtHere = true;
                            break;
                        }
                    }
                    if (anItemAtHere == false) {
                        items[index].x = initX + itemDropCoor[i][0] + Sprites[proIndex].x;
                        items[index].y = initY + itemDropCoor[i][1] + Sprites[proIndex].y;
                        return;
                    }
                }
            }
        }
    }

    protected void setItemAttribute() {
        item_DP = 0;
        item_MP = 0;
        item_HP = 0;

        item_fireCount = 0;
        item_toxinCount = 0;
        item_fireHurtValue = 0;

        item_toxMaxTime = 0;
        item_baobaoMaxCount = 0;
        item_baobaoHP = 0;
        // Bonuses are rebuilt from zero on every call, so unequipping simply drops them. infItems
        // is indexed by type-1, so an equipped type must be at least 1.
        for (int i = itemBodyIndex; i < itemBodyIndex + itemBodyFullCount; i++) {
            if (items[i].whereIn != -1) {
                //0攻 1防 2HP 3Mp 4DP 5饱饱条数 6饱饱HP 7火 8烧伤 9毒 10持续毒
                item_HP += infItems[items[i].type - 1][2];
                item_MP += infItems[items[i].type - 1][3];
                item_DP += infItems[items[i].type - 1][4];

                item_fireCount += infItems[items[i].type - 1][7];
                item_toxinCount += infItems[items[i].type - 1][9];
                item_fireHurtValue += infItems[items[i].type - 1][8];

                item_toxMaxTime += infItems[items[i].type - 1][10];
                item_baobaoMaxCount += infItems[items[i].type - 1][5];
                item_baobaoHP += infItems[items[i].type - 1][6];
            }
        }
        {
            // Up to level 100, max = 20 + level*5 + bonus. For example, level 10 with item_HP 15
            // gives 85. Past level 100 the base stays at level 100's.
            int sl = Sprites[proIndex].obj_level;
            if (Sprites[proIndex].obj_level <= 100) {
                Sprites[proIndex].obj_maxLife = 20 + sl * 5 + item_HP;
                Sprites[proIndex].obj_maxBlue = 20 + sl * 5 + item_MP;
            } else {
                Sprites[proIndex].obj_maxLife = 20 + 100 * 5 + item_HP;
                Sprites[proIndex].obj_maxBlue = 20 + 100 * 5 + item_MP;
            }
            // Current life and blue are pulled down when the new maximum falls below them.
            if (Sprites[proIndex].obj_maxBlue < Sprites[proIndex].obj_blue) {
                Sprites[proIndex].obj_blue = Sprites[proIndex].obj_maxBlue;
            }
            if (Sprites[proIndex].obj_maxLife < Sprites[proIndex].obj_life) {
                Sprites[proIndex].obj_life = Sprites[proIndex].obj_maxLife;
            }
        }
        // Surplus pets are sent to action 3, earliest living slot first. An obj_action of -1 marks
        // a slot with no living pet.
        if (zoeticBaobaoCount > pro_baobaoMaxCount + item_baobaoMaxCount) {
            int willKillBaobaoCount = zoeticBaobaoCount - (pro_baobaoMaxCount + item_baobaoMaxCount);
            System.out.println("willKillBaobaoCount=" + willKillBaobaoCount);
            int i = 0;
            for (int j = baobaoIndex; j < baobaoIndex + baobaoFullCount; j++) {
                if (Sprites[j].obj_action != -1) {
                    Sprites[j].obj_counter = 0;
                    Sprites[j].obj_action = 3;
                    i++;
                    if (i == willKillBaobaoCount)
                        break;
                }
            }
        }

        System.out.println("after proAttributeSet zoeticBaobaoCount=" + zoeticBaobaoCount);
    }

    protected void GOTOMAP(int mapIndex, int proX, int proY, boolean proDir) {
        // counter and level are set before the mode change, and the hero's position, action and
        // facing are set after it.
        counter = 0;
        level = mapIndex;
        ChangeMain(FLG_GAMELOAD);
        Sprites[proIndex].setPosition(proX, proY);
        Sprites[proIndex].obj_action = 1;
        Sprites[proIndex].obj_direction = proDir;
    }

	protected void updateTchMenu() {
		// Only one input is handled per call; other flags stay set and are handled on later calls.
		// Each flag is cleared as it is consumed, so one press acts once.
		if (FlgPushUp) {
			FlgPushUp = false;
			subMenuCursor--;
			if (subMenuCursor < 0) {
				// The menu has a single entry, so wrapping in either direction always lands on 0.
				subMenuCursor = TXT_TCHMENUINSTAND.length - 1;
			}
		} else if (FlgPushDown) {
			FlgPushDown = false;
			subMenuCursor++;
			if (subMenuCursor > TXT_TCHMENUINSTAND.length - 1) {
				subMenuCursor = 0;
			}
		} else if (FlgPushDecide || FlgSoftKey1) {
			FlgPushDecide = false;
			FlgSoftKey1 = false;

			switch (subMenuCursor) {
				case 0:
					if (taskIndex == TASK0_TALK) {
						counter = 0;
						subMenuCursor = 0;

						indexTeacherSay = 0;
						tchWantSay = false;
						GameFlag = GF_TCHSAY;
					} else if (taskIndex == TASK1_PASSAGE) {
						counter = 0;
						subMenuCursor = 0;

						if (infCarryPoints[0][2] == 1 && infCarryPoints[5][2] == 1) {
							indexTeacherSay = 2;
						} else {
							indexTeacherSay = 1;
						}
						tchWantSay = false;
						GameFlag = GF_TCHSAY;
					} else if (taskIndex >= TASK2_LETTER) {
						// refill the teacher's shop with its fixed stock
						for (int i = itemShopIndex; i < itemShopIndex + itemShopFullCount; i++) {
							items[i].whereIn = -1;
						}
						items[itemShopIndex + 0].init((byte) 1, (byte) 1);
						// Count is set after init, so -1 is what remains whatever init assigns.
						items[itemShopIndex + 0].count = -1;
						items[itemShopIndex + 1].init((byte) 2, (byte) 1);
						items[itemShopIndex + 1].count = -1;
						items[itemShopIndex + 2].init((byte) 4, (byte) 1);
						items[itemShopIndex + 2].count = -1;
						items[itemShopIndex + 3].init((byte) 6, (byte) 1);
						items[itemShopIndex + 3].count = -1;
						items[itemShopIndex + 4].init((byte) 5, (byte) 1);
						items[itemShopIndex + 4].count = -1;
						items[itemShopIndex + 5].init((byte) 7, (byte) 1);
						items[itemShopIndex + 5].count = -1;

						counter = 0;
						// Unlike the other branches, the shop opens with the cursor at 1, and the
						// bag list is shown from its first entry.
						subMenuCursor = 1;
						cursorStartShowInBag = 0;
						GameFlag = GF_BUY;
					}
					break;
				case 1:
					counter = 0;
					subMenuCursor = 0;

					if (taskIndex == TASK2_LETTER) {
						indexTeacherSay = 3;
						tchWantSay = false;
						GameFlag = GF_TCHSAY;
					} else if (taskIndex == TASK3_LETTERBACK || taskIndex == TASK4_MOVESTAR || taskIndex == TASK5_HAIJIA) {
						if (taskIndex == TASK4_MOVESTAR) {
							// trade ten of each of item types 4 and 5 for item type 8
							boolean RS = false, BS = false;
							int r = 0, b = 0;

							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn != -1) {
									if (items[i].type == 4 && items[i].count >= 10) {
										r = i;
										RS = true;
									}
									if (items[i].type == 5 && items[i].count >= 10) {
										b = i;
										BS = true;
									}
								}
							}

							if (RS && BS) {
								items[r].count -= 10;
								// An emptied stack is freed here, so the reward search
								// below can reuse that same slot.
								if (items[r].count == 0) items[r].whereIn = -1;
								items[b].count -= 10;
								if (items[b].count == 0) items[b].whereIn = -1;
								boolean hasPlace = false;
								for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
									if (items[i].whereIn == -1) {
										hasPlace = true;
										items[i].whereIn = 2;
										items[i].type = 8;
										break;
									}
								}
								// The task advances to 5 whether the reward goes into the bag or
								// is dropped.
								if (!hasPlace) {
									// bag is full: drop the reward beside the teacher
									setItemDropCoorX(teacherIndex, 8);
								} else {
									GameFlag = GF_PLAYING;
									counter = 0;

									clueOnFlag = CLUE_PICKUP;
									// Item names are indexed by type minus one, so type 8 uses
									// entry 7.
									clueOnAnnex = TXT_NAMEITEMS[7];
								}

								tchWantSay = true;
								taskIndex = TASK5_HAIJIA;
							}
						} else if (taskIndex == TASK5_HAIJIA) {
							indexTeacherSay = 9;
							tchWantSay = false;
							GameFlag = GF_TCHSAY;
						} else {
							indexTeacherSay = 4;
							tchWantSay = false;
							GameFlag = GF_TCHSAY;
						}
					} else if (taskIndex == TASK7_LETTERBACK2 || taskIndex == TASK8_EAST) {
						indexTeacherSay = 5;
						tchWantSay = false;
						GameFlag = GF_TCHSAY;
					} else if (taskIndex == TASK9_STONE) {
						// trade ten of each of item types 6 and 7 for item type 24
						boolean GS = false, YS = false;
						int g = 0, y = 0;

						for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
							if (items[i].whereIn != -1) {
								if (items[i].type == 6 && items[i].count >= 10) {
									g = i;
									GS = true;
								}
								if (items[i].type == 7 && items[i].count >= 10) {
									y = i;
									YS = true;
								}
							}
						}

						if (GS && YS) {
							items[g].count -= 10;
							if (items[g].count == 0) items[g].whereIn = -1;
							items[y].count -= 10;
							if (items[y].count == 0) items[y].whereIn = -1;
							boolean hasPlace = false;
							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn == -1) {
									hasPlace = true;
									items[i].whereIn = 2;
									items[i].type = 24;
									break;
								}
							}
							if (!hasPlace) {
								// bag is full: drop the reward beside the teacher
								setItemDropCoorX(teacherIndex, 24);
							} else {
								GameFlag = GF_PLAYING;
								counter = 0;

								clueOnFlag = CLUE_PICKUP;
								// Type 24 uses name entry 23, following the same type-minus-one
								// rule.
								clueOnAnnex = TXT_NAMEITEMS[23];
							}

							tchWantSay = true;
							taskIndex = TASK10_BOSS;
						} else {
							indexTeacherSay = 6;
							tchWantSay = false;
							GameFlag = GF_TCHSAY;
						}
					} else if (taskIndex == TASK10_BOSS) {
						if (!bossFettle[2]) {
							indexTeacherSay = 7;
						} else {
							indexTeacherSay = 8;
						}
						tchWantSay = false;
						GameFlag = GF_TCHSAY;
					}
					break;
				default:
					break;
			}
		} else if (FlgSoftKey2) {
			FlgSoftKey2 = false;
			// leaving the menu after a lesson grants the matching skill
			if (studyIndex == STUDY2_HOWTOFIRE) {
				proSkill[0] = true;
				proShotType = 1;
				studyIndex = STUDY3_HOWTOACTIVEPASSAGE;
				counter = 0;
				GameFlag = GF_STUHOWTOFIRE;
			} else if (studyIndex == STUDY5_HOWTOCHANGTHESKILL && taskIndex >= TASK2_LETTER) {
				proSkill[1] = true;
				studyIndex = STUDY6_HOWTOEATMED;
				counter = 0;
				GameFlag = GF_STUHOWTOCHANGETHESKILL;
			} else if (studyIndex == STUDY7_HOWTOEVOCATION && taskIndex >= TASK3_LETTERBACK) {
				proSkill[2] = true;
				counter = 0;
				subMenuCursor = 0;
				GameFlag = GF_STUHOWTOEVOCATION;
				studyIndex = STUDY8_END;
			} else {
				subMenuCursor = 0;
				GameFlag = GF_PLAYING;
			}
		}
	}


	/**
	 * Only grades 3 to 6 have a level requirement; any other grade always matches. For example, a
	 * grade 4 item with the player at level 9 returns false.
	 */
	protected boolean testItemLevel(int indexItem) {
		boolean matching = true;

		// item grades 3 to 6 need player levels 5, 10, 15 and 20
		if (infItems[indexItem][1] == 3) {
			if (Sprites[proIndex].obj_level < 5) {
				matching = false;
			} else {
				matching = true;
			}
		} else if (infItems[indexItem][1] == 4) {
			if (Sprites[proIndex].obj_level < 10) {
				matching = false;
			} else {
				matching = true;
			}
		} else if (infItems[indexItem][1] == 5) {
			if (Sprites[proIndex].obj_level < 15) {
				matching = false;
			} else {
				matching = true;
			}
		} else if (infItems[indexItem][1] == 6) {
			if (Sprites[proIndex].obj_level < 20) {
				matching = false;
			} else {
				matching = true;
			}
		}

		return matching;
	}

    static {
        SCREEN_W = 0;
    }

    protected void updateGamePlay() {
        switch (this.GameFlag) {
            case GF_PLAYING:
            case GF_DLGLEVELUP:
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    counter = 0;
                    GameFlag = GF_PROMENU;
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    subMenuCursor = 0;
                    GameFlag = GF_PAUSE;
                }
                updateFloorItem();
                updateSprites();
                break;
            case GF_PAUSE:
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    GameFlag = GF_PLAYING;
                }
                break;
            case GF_SUBMENU:
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 4;
                    }
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor > 4) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 4;
                    MainCanvas.this.GameFlag = GF_PROMENU;
                } else if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            MainCanvas.this.GameFlag = GF_PLAYING;
                            break;
                        }
                        case 1: {
                            MainCanvas.this.hasSound = !MainCanvas.this.hasSound;
                            if (MainCanvas.this.hasSound) {
                                MainCanvas.this.playMusic();
                                break;
                            }
                            MainCanvas.this.stopMusic();
                            break;
                        }
                        case 2: {
                            counter = 0;
                            MainCanvas.this.ChangeMain(FLG_GAMESAVE);
                            break;
                        }
                        case 3: {
                            counter = 0;
                            MainCanvas.this.GameFlag = GF_DLGWILLSAVE;
                            break;
                        }
                        case 4: {
                            MainCanvas.this.GameFlag = GF_DLGEXITGAME;
                            break;
                        }
                    }
                }
                break;
            case GF_TCHSAY: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    if (MainCanvas.this.taskIndex == TASK0_TALK) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = TASK1_PASSAGE;
                    } else if (MainCanvas.this.taskIndex == TASK1_PASSAGE) {
                        if (MainCanvas.this.infCarryPoints[0][2] == 1 && MainCanvas.this.infCarryPoints[5][2] == 1) {
                            MainCanvas.this.taskIndex = TASK2_LETTER;
                        }
                    } else if (MainCanvas.this.taskIndex == TASK3_LETTERBACK) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = TASK4_MOVESTAR;
                    } else if (MainCanvas.this.taskIndex == TASK7_LETTERBACK2) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = TASK8_EAST;
                    } else if (MainCanvas.this.taskIndex == TASK8_EAST && MainCanvas.this.bossFettle[1]) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = TASK9_STONE;
                    }
                    counter = 0;
                    MainCanvas.this.updateNpcMenu(2);
                    MainCanvas.this.GameFlag = GF_TCHMENU;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_TeacherSay[MainCanvas.this.indexTeacherSay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_TeacherSay[MainCanvas.this.indexTeacherSay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case GF_DLGGOTOMAP0TO1:
            case GF_DLGGOTOMAP0TO2:
            case GF_DLGGOTOMAP1TO0:
            case GF_DLGGOTOMAP0TO3:
            case GF_DLGGOTOMAP3TO0:
            case GF_DLGGOTOMAP2TO0:
            case GF_DLGGOTOMAP3TO4:
            case GF_DLGGOTOMAP5TO1:
            case GF_DLGGOTOMAP6TO2:
            case GF_DLGGOTOMAP7TO6:
            case GF_DLGGOTOMAP8TO7:
            case GF_DLGGOTOMAP1TO5:
            case GF_DLGGOTOMAP2TO6:
            case GF_DLGGOTOMAP4TO3:
            case GF_DLGGOTOMAP6TO7:
            case GF_DLGGOTOMAP7TO8:
            case GF_DLGGOTOMAP4TO9:
            case GF_DLGGOTOMAP9TO4: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                    break;
                }
                if (!FlgPushDecide && !FlgSoftKey1) break;
                FlgSoftKey1 = false;
                FlgPushDecide = false;
                switch (GameFlag) {
                    case GF_DLGGOTOMAP0TO1: {
                        MainCanvas.this.GOTOMAP(1, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP0TO2: {
                        MainCanvas.this.GOTOMAP(2, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP1TO0: {
                        MainCanvas.this.GOTOMAP(0, MainCanvas.this.map.getW() - 20, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP0TO3: {
                        MainCanvas.this.GOTOMAP(3, 1580, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP3TO0: {
                        MainCanvas.this.GOTOMAP(0, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP2TO0: {
                        MainCanvas.this.GOTOMAP(0, 608, 60, false);
                        break;
                    }
                    case GF_DLGGOTOMAP3TO4: {
                        MainCanvas.this.GOTOMAP(4, 1580, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP5TO1: {
                        MainCanvas.this.GOTOMAP(1, 1580, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP6TO2: {
                        MainCanvas.this.GOTOMAP(2, 1580, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP7TO6: {
                        MainCanvas.this.GOTOMAP(6, 1580, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP8TO7: {
                        MainCanvas.this.GOTOMAP(7, 1580, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP1TO5: {
                        MainCanvas.this.GOTOMAP(5, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP2TO6: {
                        MainCanvas.this.GOTOMAP(6, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP4TO3: {
                        MainCanvas.this.GOTOMAP(3, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP6TO7: {
                        MainCanvas.this.GOTOMAP(7, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP7TO8: {
                        MainCanvas.this.GOTOMAP(8, 30, 100, true);
                        break;
                    }
                    case GF_DLGGOTOMAP4TO9: {
                        MainCanvas.this.GOTOMAP(9, 30, 100, false);
                        break;
                    }
                    case GF_DLGGOTOMAP9TO4: {
                        MainCanvas.this.GOTOMAP(4, 1500, 60, false);
                        break;
                    }
                }
                break;
            }
            case GF_TCHMENU: {
                MainCanvas.this.updateTchMenu();
                break;
            }
            case ISSEND: {
                if (MainCanvas.this.rollIndex < MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex += 5;
                }
                if (MainCanvas.this.rollIndex >= MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex = 0;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += 50000;
                    MainCanvas.this.GameFlag = GF_CHAPMENU;
                    ((Canvas)MainCanvas.this).repaint();
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.GameFlag = GF_CHAPMENU;
                    ((Canvas)MainCanvas.this).repaint();
                    break;
                }
                break;
            }
            case ISSEND1: {
                if (MainCanvas.this.rollIndex < MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex += 5;
                }
                if (MainCanvas.this.rollIndex >= MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex = 0;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += 50000;
                    MainCanvas.this.GameFlag = GF_BUY;
                    counter = 5;
                    ((Canvas)MainCanvas.this).repaint();
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.GameFlag = GF_BUY;
                    ((Canvas)MainCanvas.this).repaint();
                    break;
                }
                break;
            }
            case GF_FAILED: {
                if (MainCanvas.this.rollIndex < MainCanvas.this.smsT1L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex += 5;
                }
                if (MainCanvas.this.rollIndex >= MainCanvas.this.smsT1L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex = 0;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                    MainCanvas.this.MainFlag = FLG_PLAYING;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life = 100;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_action = 1;
                    ((Canvas)MainCanvas.this).repaint();
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.ChangeMain(FLG_MENULOAD);
                    break;
                }
                break;
            }
            case GF_FINDBIGBOSS: {
                MainCanvas.this.updateFindBoss();
                break;
            }
            case GF_VICTORY: {
                MainCanvas.this.updateVictory();
                break;
            }
            case GF_CARRYLIST: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.infCarryPoints.length - 1;
                    }
                    do {
                        if (MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][0] != 0 && MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][2] != 0) break;
                        if (--MainCanvas.this.subMenuCursor < 0) {
                            MainCanvas.this.subMenuCursor = MainCanvas.this.infCarryPoints.length - 1;
                        }
                    } while (true);
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor > MainCanvas.this.infCarryPoints.length - 1) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                    do {
                        if (MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][0] != 0 && MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][2] != 0) break;
                        if (++MainCanvas.this.subMenuCursor <= MainCanvas.this.infCarryPoints.length - 1) continue;
                        MainCanvas.this.subMenuCursor = 0;
                    } while (true);
                } else if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    if (MainCanvas.this.subMenuCursor != MainCanvas.this.level && MainCanvas.this.subMenuCursor >= 0) {
                        counter = 0;
                        MainCanvas.this.GameFlag = GF_CARRY;
                    }
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                }
                break;
            }
            case GF_CARRY: {
                if (counter < 51) break;
                counter = 0;
                MainCanvas.this.ChangeMain(FLG_GAMELOAD);
                break;
            }
            case GF_PROMENU: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                }
                if (FlgPushLeft) {
                    FlgPushLeft = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 4;
                    }
                }
                if (FlgPushRight) {
                    FlgPushRight = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor > 4) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (!FlgPushDecide && !FlgSoftKey1) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                switch (MainCanvas.this.subMenuCursor) {
                    case 0: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = GF_PROATTRIBUTE;
                        break;
                    }
                    case 1: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 1;
                        MainCanvas.this.cursorStartShowInBag = 0;
                        MainCanvas.this.CursorCol = 0;
                        MainCanvas.this.GameFlag = GF_PROBAG;
                        break;
                    }
                    case 2: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = GF_SKIL;
                        break;
                    }
                    case 3: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = GF_TASK;
                        break;
                    }
                    case 4: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = GF_SUBMENU;
                        break;
                    }
                }
                break;
            }
            case GF_CHAPMENU: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_CHAPMENUINSTAND.length - 1;
                    }
                    break;
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_CHAPMENUINSTAND.length - 1) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.indexChapSay = 0;
                            MainCanvas.this.GameFlag = GF_CHAPSAY;
                            break;
                        }
                        case 1: {
                            for (int i = MainCanvas.this.itemShopIndex; i < MainCanvas.this.itemShopIndex + MainCanvas.this.itemShopFullCount; ++i) {
                                MainCanvas.this.items[i].whereIn = -1;
                            }
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 0].init((byte)14, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 1].init((byte)13, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 2].init((byte)15, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 3].init((byte)16, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 4].init((byte)18, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 5].init((byte)17, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 6].init((byte)19, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 7].init((byte)20, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 8].init((byte)22, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 9].init((byte)21, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 10].init((byte)23, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 11].init((byte)24, (byte)1);
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 1;
                            MainCanvas.this.cursorStartShowInBag = 0;
                            MainCanvas.this.GameFlag = GF_BUY;
                            break;
                        }
                        case 2: {
                            MainCanvas.this.GameFlag = ISSEND;
                            break;
                        }
                    }
                    break;
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                    break;
                }
                break;
            }
            case GF_CHAPSAY: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    counter = 0;
                    MainCanvas.this.GameFlag = GF_CHAPMENU;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_chapSay[MainCanvas.this.indexChapSay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_chapSay[MainCanvas.this.indexChapSay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case GF_MYSTERYMENU: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_MYSTERYMENUINSTAND.length - 1;
                    }
                    break;
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_MYSTERYMENUINSTAND.length - 1) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.indexMysterySay = 0;
                            MainCanvas.this.GameFlag = GF_MYSTERYSAY;
                            break;
                        }
                    }
                    break;
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                    break;
                }
                break;
            }
            case GF_MYSTERYSAY: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    counter = 0;
                    MainCanvas.this.GameFlag = GF_MYSTERYMENU;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_mysterySay[MainCanvas.this.indexMysterySay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_mysterySay[MainCanvas.this.indexMysterySay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case GF_DLGWILLBUY: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 5;
                    MainCanvas.this.GameFlag = GF_BUY;
                    break;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    int price = MainCanvas.this.infItems[MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type - 1][11];
                    byte it = MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type;
                    if (it != 1 && it != 2 && it != 4 && it != 6 && it != 5 && it != 7) {
                        for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                            if (MainCanvas.this.items[i].whereIn != -1) continue;
                            MainCanvas.this.items[i].type = MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type;
                            MainCanvas.this.items[i].whereIn = 2;
                            MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money -= price;
                            break;
                        }
                    } else {
                        boolean hasRB = false;
                        for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                            if (MainCanvas.this.items[i].type != it || MainCanvas.this.items[i].whereIn == -1) continue;
                            if (MainCanvas.this.items[i].count < 99) {
                                ++MainCanvas.this.items[i].count;
                                MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money -= price;
                            }
                            hasRB = true;
                            break;
                        }
                        if (!hasRB) {
                            for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn != -1) continue;
                                MainCanvas.this.items[i].type = it;
                                MainCanvas.this.items[i].whereIn = 2;
                                MainCanvas.this.items[i].count = 1;
                                MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money -= price;
                                break;
                            }
                        }
                    }
                    counter = 5;
                    MainCanvas.this.GameFlag = GF_BUY;
                    break;
                }
                break;
            }
            case GF_DLGNOMONEY: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 5;
                MainCanvas.this.GameFlag = ISSEND1;
                break;
            }
            case GF_BUY: {
                if (key0Pressed) {
                    key0Pressed = false;
                    if (MainCanvas.this.subMenuCursor >= 0 && MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn != -1) {
                        for (int i = MainCanvas.this.itemFloorIndex; i < MainCanvas.this.itemFloorIndex + MainCanvas.this.itemFloorFullCount; ++i) {
                            if (MainCanvas.this.items[i].whereIn != -1) continue;
                            MainCanvas.this.items[i].type = MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].type;
                            MainCanvas.this.items[i].count = MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count;
                            MainCanvas.this.items[i].whereIn = 0;
                            MainCanvas.this.setItemDropCoorX(MainCanvas.this.proIndex, i);
                            MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn = -1;
                            break;
                        }
                    }
                } else if (FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    int price = 0;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        if (MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].whereIn != -1) {
                            byte it = MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type;
                            boolean noPlace = true;
                            boolean hasRed = false;
                            boolean hasBlue = false;
                            for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn == -1) {
                                    noPlace = false;
                                }
                                if (MainCanvas.this.items[i].type == 1 && MainCanvas.this.items[i].whereIn != -1 && MainCanvas.this.items[i].count < 99) {
                                    hasRed = true;
                                }
                                if (MainCanvas.this.items[i].type != 2 || MainCanvas.this.items[i].whereIn == -1 || MainCanvas.this.items[i].count >= 99) continue;
                                hasBlue = true;
                            }
                            if (noPlace) {
                                if (it == 1 && hasRed) {
                                    price = MainCanvas.this.infItems[it - 1][11];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money >= price) {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = GF_DLGWILLBUY;
                                    } else {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = GF_DLGNOMONEY;
                                    }
                                } else if (it == 2 && hasBlue) {
                                    price = MainCanvas.this.infItems[it - 1][11];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money >= price) {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = GF_DLGWILLBUY;
                                    } else {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = GF_DLGNOMONEY;
                                    }
                                }
                            } else {
                                price = MainCanvas.this.infItems[it - 1][11];
                                if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money >= price) {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGWILLBUY;
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGNOMONEY;
                                }
                            }
                        }
                    } else if (MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn != -1) {
                        counter = 0;
                        MainCanvas.this.GameFlag = GF_DLGWILLSALE;
                    }
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= -3) {
                        MainCanvas.this.subMenuCursor = -3;
                    }
                    if (MainCanvas.this.subMenuCursor >= 3) {
                        MainCanvas.this.cursorStartShowInBag = -2;
                    } else if (MainCanvas.this.subMenuCursor <= 1) {
                        MainCanvas.this.cursorStartShowInBag = 0;
                    } else {
                        ++MainCanvas.this.cursorStartShowInBag;
                    }
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor >= 4) {
                        MainCanvas.this.subMenuCursor = 4;
                    }
                    if (MainCanvas.this.subMenuCursor <= 1) {
                        MainCanvas.this.cursorStartShowInBag = 0;
                    } else if (MainCanvas.this.subMenuCursor >= 3) {
                        MainCanvas.this.cursorStartShowInBag = -2;
                    } else {
                        --MainCanvas.this.cursorStartShowInBag;
                    }
                } else if (FlgPushLeft) {
                    FlgPushLeft = false;
                    --MainCanvas.this.CursorCol;
                    if (MainCanvas.this.CursorCol < 0) {
                        MainCanvas.this.CursorCol = 0;
                    }
                } else if (FlgPushRight) {
                    FlgPushRight = false;
                    ++MainCanvas.this.CursorCol;
                    if (MainCanvas.this.CursorCol > 3) {
                        MainCanvas.this.CursorCol = 3;
                    }
                } else if (FlgSoftKey2) {
                    MainCanvas.this.subMenuCursor = 0;
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.CursorCol = 0;
                    MainCanvas.this.GameFlag = GF_PLAYING;
                }
                break;
            }
            case GF_PROBAG: {
                if (key0Pressed) {
                    key0Pressed = false;
                    if (MainCanvas.this.subMenuCursor >= 0) {
                        int selectIndex = MainCanvas.this.itemBagIndex + (MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol);
                        if (MainCanvas.this.items[selectIndex].whereIn != -1) {
                            for (int i = MainCanvas.this.itemFloorIndex; i < MainCanvas.this.itemFloorIndex + MainCanvas.this.itemFloorFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn != -1) continue;
                                MainCanvas.this.items[i].type = MainCanvas.this.items[selectIndex].type;
                                MainCanvas.this.items[i].count = MainCanvas.this.items[selectIndex].count;
                                MainCanvas.this.items[i].whereIn = 0;
                                MainCanvas.this.setItemDropCoorX(MainCanvas.this.proIndex, i);
                                MainCanvas.this.items[selectIndex].whereIn = -1;
                                break;
                            }
                        }
                    }
                } else if (FlgSoftKey1 || FlgPushDecide) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        int selectIndex = MainCanvas.this.itemBodyIndex + MainCanvas.this.CursorCol;
                        if (MainCanvas.this.items[selectIndex].whereIn != -1) {
                            for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn != -1) continue;
                                MainCanvas.this.items[i].whereIn = 2;
                                MainCanvas.this.items[i].type = MainCanvas.this.items[selectIndex].type;
                                MainCanvas.this.items[selectIndex].whereIn = -1;
                                break;
                            }
                        }
                    } else {
                        int selectIndex = MainCanvas.this.itemBagIndex + (MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol);
                        if (MainCanvas.this.items[selectIndex].whereIn != -1) {
                            // potions restore life or blue, other kinds go to their body slot
                            if (MainCanvas.this.items[selectIndex].type == 1) {
                                if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life < MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxLife) {
                                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life += MainCanvas.this.infItems[0][2];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life > MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxLife) {
                                        MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life = MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxLife;
                                    }
                                    --MainCanvas.this.items[selectIndex].count;
                                    if (MainCanvas.this.items[selectIndex].count == 0) {
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    }
                                }
                            } else if (MainCanvas.this.items[selectIndex].type == 2) {
                                if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue < MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxBlue) {
                                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue += MainCanvas.this.infItems[1][3];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue > MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxBlue) {
                                        MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue = MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxBlue;
                                    }
                                    --MainCanvas.this.items[selectIndex].count;
                                    if (MainCanvas.this.items[selectIndex].count == 0) {
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    }
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 5) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGLEVELLACK;
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 4) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGLEVELLACK;
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 7) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGLEVELLACK;
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 6) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGLEVELLACK;
                                }
                            }
                        }
                    }
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        MainCanvas.this.subMenuCursor = -1;
                        MainCanvas.this.CursorCol = 0;
                    } else if (MainCanvas.this.subMenuCursor == 0) {
                        MainCanvas.this.subMenuCursor = -1;
                        MainCanvas.this.CursorCol = 3;
                    } else {
                        --MainCanvas.this.subMenuCursor;
                        if (MainCanvas.this.subMenuCursor >= 3) {
                            MainCanvas.this.cursorStartShowInBag = -2;
                        } else if (MainCanvas.this.subMenuCursor <= 1) {
                            MainCanvas.this.cursorStartShowInBag = 0;
                        } else {
                            ++MainCanvas.this.cursorStartShowInBag;
                        }
                    }
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        if (MainCanvas.this.CursorCol == 3) {
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.CursorCol = 0;
                        } else {
                            MainCanvas.this.CursorCol = 3;
                            MainCanvas.this.subMenuCursor = -1;
                        }
                    } else {
                        ++MainCanvas.this.subMenuCursor;
                        if (MainCanvas.this.subMenuCursor >= 4) {
                            MainCanvas.this.subMenuCursor = 4;
                        }
                        if (MainCanvas.this.subMenuCursor <= 1) {
                            MainCanvas.this.cursorStartShowInBag = 0;
                        } else if (MainCanvas.this.subMenuCursor >= 3) {
                            MainCanvas.this.cursorStartShowInBag = -2;
                        } else {
                            --MainCanvas.this.cursorStartShowInBag;
                        }
                    }
                } else if (FlgPushLeft) {
                    FlgPushLeft = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        MainCanvas.this.CursorCol = 1;
                    } else {
                        --MainCanvas.this.CursorCol;
                        if (MainCanvas.this.CursorCol <= 0) {
                            MainCanvas.this.CursorCol = 0;
                        }
                    }
                } else if (FlgPushRight) {
                    FlgPushRight = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        MainCanvas.this.CursorCol = 2;
                    } else {
                        ++MainCanvas.this.CursorCol;
                        if (MainCanvas.this.CursorCol >= 3) {
                            MainCanvas.this.CursorCol = 3;
                        }
                    }
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.CursorCol = 0;
                    MainCanvas.this.setItemAttribute();
                    MainCanvas.this.subMenuCursor = 1;
                    MainCanvas.this.GameFlag = GF_PROMENU;
                }
                break;
            }
            case GF_DLGWILLSALE: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = GF_BUY;
                    break;
                }
                if (!FlgSoftKey1 && !FlgPushDecide) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                int price = 0;
                byte it = MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].type;
                if (it == 4 || it == 5 || it == 6 || it == 7 || it == 2 || it == 1) {
                    price = MainCanvas.this.infItems[it - 1][11] * MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count / 4;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn = -1;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count = 0;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += price;
                } else {
                    price = MainCanvas.this.infItems[MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].type - 1][11] / 4;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn = -1;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count = 0;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += price;
                }
                counter = 5;
                MainCanvas.this.GameFlag = GF_BUY;
                break;
            }
            case GF_PROATTRIBUTE: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = GF_PROMENU;
                break;
            }
            case GF_TASK: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 3;
                MainCanvas.this.GameFlag = GF_PROMENU;
                break;
            }
            case GF_STUHOWTOINTOTHECAVE:
            case GF_STUHOWTOCHANGETHESKILL:
            case GF_STUHOWTOEATMED: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = GF_PLAYING;
                break;
            }
            case GF_STUHOWTOEVOCATION: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = GF_PLAYING;
                break;
            }
            case GF_DLGLEVELLACK: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 5;
                MainCanvas.this.GameFlag = GF_PROBAG;
                break;
            }
            case GF_DLGMOVESTAR: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                if (MainCanvas.this.taskIndex == TASK2_LETTER) {
                    MainCanvas.this.taskIndex = TASK3_LETTERBACK;
                    MainCanvas.this.tchWantSay = true;
                }
                counter = 0;
                MainCanvas.this.GameFlag = GF_HJMENU;
                break;
            }
            case GF_DLGWILLSAVE: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.ChangeMain(FLG_GAMEGOON);
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.iWantExitGame = false;
                    MainCanvas.this.ChangeMain(FLG_GAMESAVE);
                    break;
                }
                break;
            }
            case GF_DLGEXITGAME: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.ChangeMain(FLG_MENULOAD);
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.iWantExitGame = true;
                    MainCanvas.this.ChangeMain(FLG_GAMESAVE);
                    break;
                }
                break;
            }
            case GF_SKIL: {
                if (FlgPushDecide || FlgSoftKey1 || FlgSoftKey2) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 2;
                    MainCanvas.this.GameFlag = GF_PROMENU;
                    break;
                }
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                    break;
                }
                if (!FlgPushDown) break;
                FlgPushDown = false;
                ++MainCanvas.this.subMenuCursor;
                if (MainCanvas.this.subMenuCursor <= MainCanvas.this.proSkill.length - 1) break;
                MainCanvas.this.subMenuCursor = MainCanvas.this.proSkill.length - 1;
                break;
            }
            case GF_HJSAY: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    if (MainCanvas.this.taskIndex == TASK6_WEST && MainCanvas.this.bossFettle[0]) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = TASK7_LETTERBACK2;
                    }
                    counter = 0;
                    MainCanvas.this.updateNpcMenu(3);
                    MainCanvas.this.GameFlag = GF_HJMENU;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_HjSay[MainCanvas.this.indexHjSay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_HjSay[MainCanvas.this.indexHjSay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case GF_STUHOWTOFIRE: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.studyIndex = STUDY4_HOWTOINTOTHECAVE;
                MainCanvas.this.GameFlag = GF_STUHOWTOACTIVEPASSAGE;
                break;
            }
            case GF_STUHOWTOACTIVEPASSAGE: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                MainCanvas.this.studyIndex = STUDY4_HOWTOINTOTHECAVE;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = GF_PLAYING;
                break;
            }
            case GF_STUHOWTOGETMENU:
            case GF_STUHOWTOTALK: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = GF_PLAYING;
                break;
            }
            case GF_HJMENU: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_HAIJIAMENUINSTAND.length - 1;
                    }
                    break;
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_HAIJIAMENUINSTAND.length - 1) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            if (MainCanvas.this.taskIndex >= TASK2_LETTER && MainCanvas.this.taskIndex <= TASK5_HAIJIA) {
                                if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn != -1 && MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type == 8) {
                                    System.out.println("fuhuo!");
                                    MainCanvas.this.Sprites[MainCanvas.this.haijiaIndex].obj_action = 1;
                                    MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn = -1;
                                    MainCanvas.this.tchWantSay = true;
                                    MainCanvas.this.taskIndex = TASK6_WEST;
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_PLAYING;
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = GF_DLGMOVESTAR;
                                }
                            }
                            if (MainCanvas.this.taskIndex == TASK6_WEST) {
                                MainCanvas.this.indexHjSay = 0;
                                counter = 0;
                                MainCanvas.this.subMenuCursor = 0;
                                MainCanvas.this.GameFlag = GF_HJSAY;
                                break;
                            }
                            if (MainCanvas.this.taskIndex <= TASK6_WEST) break;
                            MainCanvas.this.indexHjSay = 1;
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.GameFlag = GF_HJSAY;
                            break;
                        }
                        case 1: {
                            if (MainCanvas.this.taskIndex != TASK6_WEST) break;
                            if (MainCanvas.this.bossFettle[0]) {
                                MainCanvas.this.indexHjSay = 4;
                            } else {
                                MainCanvas.this.indexHjSay = 3;
                            }
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.GameFlag = GF_HJSAY;
                            break;
                        }
                    }
                    break;
                }
                if (!FlgSoftKey2) break;
                FlgSoftKey2 = false;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = GF_PLAYING;
                break;
            }
        }
    }

    static {
        FlgSoftKey1 = false;
        FlgSoftKey2 = false;
        FlgPushDecide = false;
        FlgPushUp = false;
        FlgPushDown = false;
        FlgPushLeft = false;
        FlgPushRight = false;
        counter = 0;
        key0Pressed = false;
    }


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
    GameSave[index][saveTaskIndex] = taskIndex;
    GameSave[index][saveStudyIndex] = studyIndex;

    GameSave[index][saveBoss1Index] = (bossFettle[0])?1:0;
    GameSave[index][saveBoss2Index] = (bossFettle[1])?1:0;
    GameSave[index][saveBoss3Index] = (bossFettle[2])?1:0;

    saveData(index);

  }


  /**
   * How much the experience threshold grows on reaching level sl: it grows faster from level 11
   * and no more past level 100.
   */
  private static int levelExperience(int sl) {
    return sl <= 10 ? 10 * (sl * sl + sl) : sl <= 100 ? 10 * (sl * sl + sl * (sl - 10)) : 0;
  }

  /**
   * The mirror of saveGame: restores slot index into the fresh hero. The level's experience
   * threshold is not saved, so updatePlayer's level-up rule is replayed from level 1.
   */
  protected void loadGame(int index) {
    SP hero = Sprites[proIndex];
    int[] save = GameSave[index];
    for (int sl = 2; sl <= save[saveLevelIndex]; sl++) {
      hero.obj_maxExperience += levelExperience(sl);
    }
    hero.obj_level = save[saveLevelIndex];
    hero.obj_money = save[saveMoneyIndex];
    hero.obj_experience = save[saveExpIndex];
    for (int i = 0; i < saveItemBodyCount; i++) {
      items[itemBodyIndex + i].init((byte) save[saveItemBodyIndex + i], (byte) (save[saveItemBodyIndex + i] == 0 ? -1 : 3));
    }
    int[] counts = { save[saveRedCountIndex], save[saveBlueCountIndex], 0, save[saveRCountIndex],
        save[saveBCountIndex], save[saveGCountIndex], save[saveYCountIndex] };
    for (int i = 0; i < savaItemBagCount; i++) {
      int type = save[saveItemBagIndex + i];
      items[itemBagIndex + i].init((byte) type, (byte) (type == 0 ? -1 : 2));
      items[itemBagIndex + i].count = type >= 1 && type <= 7 ? counts[type - 1] : 0;
    }
    for (int i = 0; i < saveCarryCount; i++) {
      infCarryPoints[i][2] = save[saveCarryIndex + i];
    }
    for (int i = 0; i < saveSkillCount; i++) {
      proSkill[i] = save[saveSkillIndex + i] == 1;
    }
    taskIndex = (byte) save[saveTaskIndex];
    studyIndex = (byte) save[saveStudyIndex];
    bossFettle[0] = save[saveBoss1Index] == 1;
    bossFettle[1] = save[saveBoss2Index] == 1;
    bossFettle[2] = save[saveBoss3Index] == 1;
    setItemAttribute();
    hero.obj_life = hero.obj_maxLife;
    hero.obj_blue = hero.obj_maxBlue;
    proShotType = (byte) (proSkill[0] ? 1 : proSkill[1] ? 2 : -1);
  }


  protected void paint(Graphics g) {
    // Fetched on every paint because it wraps the Graphics instance passed to this call.
    DG = DirectUtils.getDirectGraphics(g);
    switch (MainFlag) {
      case FLG_LOGO:
        drawLOGO(g);
        break;
      case FLG_MENULOAD:
        drawMenuLoad(g, loadTime);
        break;

      case FLG_MAINMENU:
        drawMAINMENU(g);
        break;
      case FLG_HELP:
        drawHELP(g);
        break;
      case FLG_ABOUT:
        drawABOUT(g);
        break;
      case FLG_GAMELOAD:
        drawGameLoad(g, loadTime);
        break;
      case FLG_GAMEGOON:
        drawGameHistory(g, false);
        break;
      case FLG_PLAYING:
        drawPlay(g);
        break;
      case FLG_GAMESAVE:
        drawGameHistory(g, true);
        break;
      case FLG_DLGWILLRESAVE:
        drawDlgYesOrNo(g, TXT_DLG[7]);
        break;
      case FLG_DLGSAVEOK:
        drawGameHistory(g, true);
        drawDlgYesOrNo(g, TXT_DLG[8]);
        break;
      case FLG_STARTACTION:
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
      case keyshap: //'#'
        FlgPushShap = true;
        break;
      case keystar: //'*'
        FlgPushStar = true;
        break;
      // The negative codes are the device's direction, centre and soft keys. Digit keys arrive as
      // their character codes, so '2' also means up.
      case keyup: //'上',2
      case '2':
        FlgPushUp = true;
        break;
      case keydown: //'下',8
      case '8':
        FlgPushDown = true;
        break;
      case keyleft: //'左',4
      case '4':
        FlgPushLeft = true;
        break;
      case keyright: //右6
      case '6':
        FlgPushRight = true;
        break;
      case keyok: //'中',5
      case '5':
        FlgPushDecide = true;
        break;
      case softkey1: //左软键-6，
        FlgSoftKey1 = true;
        break;
      case softkey2: //右软键-7，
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
      case keyshap: //'#'
        FlgPushShap = false;
        break;
      case keystar: //'*'
        FlgPushStar = false;
        break;
      case keyup: //'上'
      case '2':
        FlgPushUp = false;
        break;
      case keydown: //'下'        
      case '8':
        FlgPushDown = false;
        break;
      case keyleft: //'左'        
      case '4':
        FlgPushLeft = false;
        break;
      case keyright: //右        
      case '6':
        FlgPushRight = false;
        break;
      case keyok: //'中'        
      case '5':
        FlgPushDecide = false;
        break;
      case softkey1: //左软键
        FlgSoftKey1 = false;
        break;
      case softkey2: //右软键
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
        if (GameFlag != GF_CARRY) {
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

    //胜利动画
    private void updateVictory() {
        // Both victory methods force clueOnFlag to 8.
        clueOnFlag = CLUE_VICTORY;
        //镜头移向敌人
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            // Only live enemies of type 5 are followed. During 11-19 the camera pans toward them,
            // and after 20 updateEnemy0 keeps running for them.
            if ((Sprites[i].obj_type == 5) && (Sprites[i].obj_action != -1)) {
                if (counter > 20) {
                    updateEnemy0(i);
                }
                if ((counter > 10) && (counter < 20)) {
                    // No move within 10 px of the centre, so the 10 px step cannot swing back and
                    // forth.
                    if (Sprites[i].x + map.getX() - 10 > SCREEN_W / 2) {
                        map.move(-10, 0);
                    } else if (Sprites[i].x + map.getX() + 10 < SCREEN_W / 2) {
                        map.move(10, 0);
                    }
                }
            }
        }
        // A key press during 60-69 skips the wait and starts the pan back at 70. The flag is
        // cleared so one press is used once.
        if ((counter >= 60) && (counter < 70) && (FlgAnyKey)) {
            FlgAnyKey = false;
            counter = 70;
        }
        // Without a key, 62-69 fall back to 60, keeping counter at 60 or 61. drawVictory shows the
        // prompt only on odd values, so it blinks.
        if ((counter > 61) && (counter < 70)) {
            counter = 60;
        }
        if ((counter >= 70) && (counter < 80)) {
            if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        } else if (counter == 100) {
            counter = 0;
            subMenuCursor = 0;
            GameFlag = GF_CARRY;
        }
    }

    //win
    private void drawVictory(Graphics g) {
        clueOnFlag = CLUE_VICTORY;
        //开始闪屏
        if (counter < 2) {
            // Counter 0-4 flashes white, black, white, black. 5-59 set no colour, so the fill
            // keeps whatever colour g already holds. From 60 the background is black.
            g.setColor(255, 255, 255);
        } else if (counter < 3) {
            g.setColor(0, 0, 0);
        } else if (counter < 4) {
            g.setColor(255, 255, 255);
        } else if (counter < 5) {
            g.setColor(0, 0, 0);
        } else if (counter >= 60) {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        // Hit effects are hidden every frame so none show in the victory scene.
        for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
            Sprites[i].obj_action = -1;
        }
        drawSprites(g, false);

        if ((counter >= 60) && (counter < 70)) {
            if (counter % 2 == 1) {
                g.setColor(255, 255, 255);
                // Anchor 17 is HCENTER|TOP, centring the text 60 px above the bottom edge.
                g.drawString("按任意键继续", SCREEN_W / 2, SCREEN_H - 60, 17);
            }
        }
    }

    //BOSS Action Screen
    private void drawActionScene(Graphics g) {
        g.setColor(89, 110, 106);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        //底板缓存
        map.paint_floorBuff();
        //刷新底板
        map.paint_floorFlushBg(g);
        drawSprites(g, false);
    }

    //游戏进行中画面
    private void drawPlaying(Graphics g) {
        // Player action 4 fills the screen white and action 9 red. In both cases, and in state 17
        // before counter 40, map and carry point are skipped, but items, rain, sprites and UI are
        // still drawn.
        if (Sprites[proIndex].obj_action == 4) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if (Sprites[proIndex].obj_action == 9) {
            g.setColor(0xff, 0x00, 0x00);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if ((GameFlag == GF_CARRY)
                && (counter < 40)) {
            g.setColor(0);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else {
            // Only level 0 differs, adding the shop at map offset (272, 5). Anchor 0x14 is
            // TOP|LEFT. A level outside 0-9 paints no floor but still reaches drawCarryPoint.
            if (level == 0) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
                g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 0x14);
            } else if (level == 4 || level == 5) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
            } else if (level == 2 || level == 6 || level == 7 || level == 8 || level == 9) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
            } else if (level == 3 || level == 1) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
            }
            // infCarryPoints is indexed by level, so it needs a row for every level drawn here.
            drawCarryPoint(g, level);
        }
        //画道具等
        drawFloorItem(g);
        drawRain(g);
        //画精灵
        drawSprites(g, false);
        //画界面
        drawUI(g);
    }

    //画雨
    public void drawRain(Graphics g) {
        //绘制下雨效果
        if (level == 2 || level == 6 || level == 7 || level == 8 || level == 9) {
            int mx = map.getX();
            int my = map.getY();
            g.setColor(255, 255, 255);
            // One drop takes six ticks of counter % 6. Values 0-3 draw a 5 px streak at 0, 40, 80
            // and 120 px below its start, 4 the splash at 160 px, and 5 the ripple.
            int i = counter % 6;
            //雨点落地
            if (i == 4) {
                g.setColor(255, 255, 255);
                g.drawArc(mx + rainCoor[1][0], my + rainCoor[1][1] + 160, 8, 6, 0, 360);
            }
            //水纹
            else if (i == 5) {
                g.setColor(128, 128, 128);
                // The 16x12 ripple offset by (-4, -3) shares its centre with the 8x6 splash, (+4,
                // +3) from the drop point.
                g.drawArc(mx + rainCoor[1][0] - 4, my + rainCoor[1][1] + 160 - 3, 16, 12, 0, 360);
                //重新设定坐标
                rainCoor[1][0] = Sprites[proIndex].x / SCREEN_W * SCREEN_W
                        + Math.abs(rd.nextInt()) % SCREEN_W;
                // Start height is 0 to 49 px above the origin, so drops do not all begin at one
                // line.
                rainCoor[1][1] = -Math.abs(rd.nextInt()) % 50;
            }
            //雨点
            else {
                g.drawLine(mx + rainCoor[1][0],
                        my + rainCoor[1][1] + i * 40,
                        mx + rainCoor[1][0],
                        my + rainCoor[1][1] + i * 40 + 5);
            }
        }
    }

    //补给点和回血点
    private void drawCarryPoint(Graphics g, int Level) {
        // The argument shadows the field level, and every lookup below uses it.
        int level = Level;
        // An x of 0 marks a level without a carry point. Field 2 equal to 1 selects the second
        // image.
        if (infCarryPoints[level][0] != 0) {
            if (infCarryPoints[level][2] == 1) {
                // One quarter is drawn four times: plain, mirrored horizontally at +17, vertically
                // at +11, and rotated at (+17, +11). The offsets assume a 17x11 quarter. Anchor 20
                // is TOP|LEFT.
                g.drawImage(img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_H(g, img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_V(g, img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1] + 11, 20);
                drawRot180Image(g, img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1] + 11, 20);
            } else {
                g.drawImage(img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_H(g, img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_V(g, img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1] + 11, 20);
                drawRot180Image(g, img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1] + 11, 20);
            }
        }
    }

    //开始或结束特殊效果
    private void drawReadyAction(Graphics g) {
        // The scene is drawn first so the black bars cover it.
        drawPlaying(g);
        g.setColor(0, 0, 0);

        // Bars close in over three ticks, full black, then 100 px, then 70 px. At counter 3 the
        // state returns to 0 with counter reset.
        if (counter < 1) {
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if (counter < 2) {
            g.fillRect(0, 0, SCREEN_W, 100);
            g.fillRect(0, SCREEN_H - 100, SCREEN_W, 100);
        } else if (counter < 3) {
            g.fillRect(0, 0, SCREEN_W, 70);
            g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
        } else if (counter >= 3) {
            counter = 0;
            GameFlag = GF_PLAYING;
        }
    }

    //    普通-注视BOSS
    private void updateFindBoss() {
    }

    //    普通-注视右边Boss函数
    private void drawFindRightBoss(Graphics g) {
        //辅助变量
        int indexBoss = 0;
        //计时器各小阶段
        int f_begin = 1;
        int f_m1 = f_begin + 1;
        int f_m2 = f_m1 + 1;
        int f_m3 = f_m2 + 1;
        int f_k1 = f_m3 + 5;
        int f_k2 = f_k1 + 20;
        int f_proSay1 = f_k2 + 2;
        int f_proSay2 = f_proSay1 + 20;
        int f_mapMove1 = f_proSay2 + 5;
        int f_mapMove2 = f_mapMove1 + 30;
        int f_bossSay1 = f_mapMove2 + 1;
        int f_bossSay2 = f_bossSay1 + 10;
        int f_bossSig1 = f_bossSay2 + 5;
        int f_bossSig2 = f_bossSig1 + 10;
        int f_mapMove3 = f_bossSig2 + 15;
        int f_mapMove4 = f_mapMove3 + 30;
        int f_proSay3 = f_mapMove4 + 2;
        int f_proSay4 = f_proSay3 + 12;
        int f_proAttact1 = f_proSay4 + 5;
        int f_proAttact2 = f_proAttact1 + 10;
        int f_end = 199;

        //获取右边boss索引
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            // The first live enemy of type 11 is taken. If none exists, indexBoss stays 0 and the
            // scene drives Sprites[0].
            if ((Sprites[i].obj_action != -1)
                    && (Sprites[i].obj_type == 11)) {
                indexBoss = i;
                break;
            }
        }

        //开始上下黑边
        g.setColor(0);
        // Ticks 0-1 clear all hit effects before the bars appear.
        if (counter < f_m1) {
            for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
                if (Sprites[i].obj_action != -1) {
                    Sprites[i].obj_action = -1;
                }
            }
        } else if (counter < f_m2) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter < f_m3) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        }
        //结束上下黑边
        else if ((counter >= f_m3) && (counter < f_end - 2)) {
            g.fillRect(0, 0, SCREEN_W, 70);
            g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
        } else if (counter == f_end - 2) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        } else if (counter == f_end - 1) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter == f_end) {
        }


        //角色开始走动
        if ((counter >= f_k1) && (counter < f_k2)) {
            Sprites[proIndex].obj_action = 0;
            Sprites[proIndex].obj_counter++;
        } else if (counter >= f_k2) {
            Sprites[proIndex].obj_action = 1;
            Sprites[proIndex].obj_counter++;
        }
        if ((counter >= f_k1) && (counter < f_k2)) {
            // Moves the player by twice obj_speed_y toward mid-height only when the step does not
            // pass it. On x, the player moves right until x+10 reaches the centre.
            if (Sprites[proIndex].y - Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    > SCREEN_H / 2) {
                Sprites[proIndex].move(0, -Sprites[proIndex].obj_speed_y * 2);
            } else if (Sprites[proIndex].y + Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    < SCREEN_H / 2) {
                Sprites[proIndex].move(0, Sprites[proIndex].obj_speed_y * 2);
            }
            // x轴
            if (Sprites[proIndex].x + map.getX() + 10 < SCREEN_W / 2) {
                Sprites[proIndex].move(Sprites[proIndex].obj_speed_x, 0);
            }
        }

        //玩家第一次发声
        if ((counter > f_proSay2 - 5) && (counter <= f_proSay2 - 1)) {
            // Counter values 47 to 50 are set back to 47, so the first player line stays on screen
            // until the right soft key jumps counter to 56, where the pan to the boss begins.
            counter = f_proSay2 - 4;
        }
        if ((counter >= f_proSay1) && (counter < f_proSay2)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[6], false, f_proSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_mapMove1;
                System.out.println("pressed SoftKeyRight");
            }
        }

        //Map移向BOSS
        if ((counter >= f_mapMove1 + 5) && (counter < f_mapMove2)) {
            // Pans 10 px per tick during 61-85 and stops within 10 px of the boss.
            if (Sprites[indexBoss].x + map.getX() - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[indexBoss].x + map.getX() + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }
        //BOSS第一次说话
        if ((counter > f_bossSay2 - 5) && (counter <= f_bossSay2 - 1)) {
            // Same hold for the boss line: 93 to 96 fall back to 92. The soft key jumps to 98,
            // four ticks before the boss pose phase at 102.
            counter = f_bossSay2 - 5;
        }
        if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            drawScold(g, TXT_ROLENAME[4], TXT_SCOLD[7], true, f_bossSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_bossSig1 - 4;
                Sprites[indexBoss].obj_counter = 0;
                System.out.println("pressed SoftKeyRight");
            }
        }
        //BOSS的动作
        if (counter < f_proSay1) {
            //BOSS
            Sprites[indexBoss].obj_action = 1;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            Sprites[indexBoss].obj_action = 1;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSig1) && (counter < f_proSay3)) {
            // From 102 to 158 the boss holds action 4. Between phases its action is left
            // unchanged.
            Sprites[indexBoss].obj_action = 4;
            Sprites[indexBoss].obj_counter++;
        }

        //Map移回玩家
        if ((counter >= f_mapMove3) && (counter < f_mapMove4)) {
            if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }

        //玩家第二次发声
        if ((counter > f_proSay4 - 3) && (counter <= f_proSay4 - 1)) {
            // Holds the second player line by folding 169 and 170 back to 163. The soft key jumps
            // to 172, four ticks before the attack at 176.
            counter = f_proSay4 - 8;
        }
        if ((counter >= f_proSay3) && (counter < f_proSay4)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[8], false, f_proSay3);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_proAttact1 - 4;
                Sprites[proIndex].obj_counter = 0;
            }
        }
        //玩家出击动画
        if ((counter >= f_proAttact1) && (counter < f_proAttact2)) {
            // The first tick sets action 4. Once actonOver reports the move finished, the player
            // returns to action 1 with its animation counter at 0.
            if ((Sprites[proIndex].obj_action) != 4) {
                Sprites[proIndex].obj_action = 4;
            } else if (Sprites[proIndex].actonOver) {
                Sprites[proIndex].obj_counter = 0;
                Sprites[proIndex].obj_action = 1;
            }
        }
        //进入下一个状态
        if (counter >= f_end) {
            // Scrolls so player x+10 sits at the screen centre, clamped to the map edges. With
            // SCREEN_W 176 and map width 800, x 300 gives -222, and x from 702 gives -624.
            int tempX = 0;
            if (Sprites[proIndex].x <= SCREEN_W / 2) {
                tempX = 0;
            } else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
                tempX = -map.getW() + SCREEN_W;
            } else {
                tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
            }
            map.setPosition_X(tempX, false);
            // Lines up the bottom of the getRow()*16 px map with the screen bottom.
            map.setPosition_Y(SCREEN_H - map.getRow() * 16);

            // The boss resumes action 1, and GameFlag 0 hands control back.
            Sprites[indexBoss].obj_counter = 0;
            Sprites[indexBoss].obj_action = 1;
            counter = 0;
            GameFlag = GF_PLAYING;
        }
    }

    //    普通-注视左边Boss函数
    private void drawFindLeftBoss(Graphics g) {
        //辅助变量
        int indexBoss = 0;
        //计时器各小阶段
        int f_begin = 1;
        // Same timeline as drawFindRightBoss. Only the boss type, lines, walk direction and boss
        // actions differ.
        int f_m1 = f_begin + 1;
        int f_m2 = f_m1 + 1;
        int f_m3 = f_m2 + 1;
        int f_k1 = f_m3 + 5;
        int f_k2 = f_k1 + 20;
        int f_proSay1 = f_k2 + 2;
        int f_proSay2 = f_proSay1 + 20;
        int f_mapMove1 = f_proSay2 + 5;
        int f_mapMove2 = f_mapMove1 + 30;
        int f_bossSay1 = f_mapMove2 + 1;
        int f_bossSay2 = f_bossSay1 + 10;
        int f_bossSig1 = f_bossSay2 + 5;
        int f_bossSig2 = f_bossSig1 + 10;
        int f_mapMove3 = f_bossSig2 + 15;
        int f_mapMove4 = f_mapMove3 + 30;
        int f_proSay3 = f_mapMove4 + 2;
        int f_proSay4 = f_proSay3 + 12;
        int f_proAttact1 = f_proSay4 + 5;
        int f_proAttact2 = f_proAttact1 + 10;
        int f_end = 199;

        //获取左边boss索引
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            // The left boss is the first live enemy of type 10.
            if ((Sprites[i].obj_action != -1)
                    && (Sprites[i].obj_type == 10)) {
                indexBoss = i;
                break;
            }
        }

        //开始上下黑边
        g.setColor(0);
        if (counter < f_m1) {
            for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
                if (Sprites[i].obj_action != -1) {
                    Sprites[i].obj_action = -1;
                }
            }
        } else if (counter < f_m2) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter < f_m3) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        }
        //结束上下黑边
        else if ((counter >= f_m3) && (counter < f_end - 2)) {
            g.fillRect(0, 0, SCREEN_W, 70);
            g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
        } else if (counter == f_end - 2) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        } else if (counter == f_end - 1) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter == f_end) {
        }


        //角色开始走动
        if ((counter >= f_k1) && (counter < f_k2)) {
            Sprites[proIndex].obj_action = 0;
            Sprites[proIndex].obj_counter++;
        } else if (counter >= f_k2) {
            Sprites[proIndex].obj_action = 1;
            Sprites[proIndex].obj_counter++;
        }
        if ((counter >= f_k1) && (counter < f_k2)) {
            if (Sprites[proIndex].y - Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    > SCREEN_H / 2) {
                Sprites[proIndex].move(0, -Sprites[proIndex].obj_speed_y * 2);
            } else if (Sprites[proIndex].y + Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    < SCREEN_H / 2) {
                Sprites[proIndex].move(0, Sprites[proIndex].obj_speed_y * 2);
            }
            // x轴
            if (Sprites[proIndex].x + map.getX() + 10 > SCREEN_W / 2) {
                // Here the player walks left until x+10 reaches the centre.
                Sprites[proIndex].move(-Sprites[proIndex].obj_speed_x, 0);
            }
        }

        //玩家第一次发声
        if ((counter > f_proSay2 - 5) && (counter <= f_proSay2 - 1)) {
            counter = f_proSay2 - 4;
        }
        if ((counter >= f_proSay1) && (counter < f_proSay2)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[3], false, f_proSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_mapMove1;
                System.out.println("pressed SoftKeyRight");
            }
        }

        //Map移向BOSS
        if ((counter >= f_mapMove1 + 5) && (counter < f_mapMove2)) {
            if (Sprites[indexBoss].x + map.getX() - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[indexBoss].x + map.getX() + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }
        //BOSS第一次说话
        if ((counter > f_bossSay2 - 5) && (counter <= f_bossSay2 - 1)) {
            counter = f_bossSay2 - 5;
        }
        if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            drawScold(g, TXT_ROLENAME[5], TXT_SCOLD[4], true, f_bossSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_bossSig1 - 4;
                Sprites[indexBoss].obj_counter = 0;
                System.out.println("pressed SoftKeyRight");
            }
        }
        //BOSS的动作
        if (counter < f_proSay1) {
            //BOSS
            Sprites[indexBoss].obj_action = 0;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            Sprites[indexBoss].obj_action = 2;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSig1) && (counter < f_proSay3)) {
            Sprites[indexBoss].obj_action = 6;
            Sprites[indexBoss].obj_counter++;
        }

        //Map移回玩家
        if ((counter >= f_mapMove3) && (counter < f_mapMove4)) {
            if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }

        //玩家第二次发声
        if ((counter > f_proSay4 - 3) && (counter <= f_proSay4 - 1)) {
            counter = f_proSay4 - 8;
        }
        if ((counter >= f_proSay3) && (counter < f_proSay4)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[5], false, f_proSay3);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_proAttact1 - 4;
                Sprites[proIndex].obj_counter = 0;
            }
        }
        //玩家出击动画
        if ((counter >= f_proAttact1) && (counter < f_proAttact2)) {
            if ((Sprites[proIndex].obj_action) != 4) {
                Sprites[proIndex].obj_action = 4;
            } else if (Sprites[proIndex].actonOver) {
                Sprites[proIndex].obj_counter = 0;
                Sprites[proIndex].obj_action = 1;
            }
        }
        //进入下一个状态
        if (counter >= f_end) {
            int tempX = 0;
            if (Sprites[proIndex].x <= SCREEN_W / 2) {
                tempX = 0;
            } else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
                tempX = -map.getW() + SCREEN_W;
            } else {
                tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
            }
            map.setPosition_X(tempX, false);
            map.setPosition_Y(SCREEN_H - map.getRow() * 16);

            Sprites[indexBoss].obj_counter = 0;
            // The left boss ends in action 6 instead of 1.
            Sprites[indexBoss].obj_action = 6;
            counter = 0;
            GameFlag = GF_PLAYING;
        }
    }

	//遇到大Boss的过场动画，按counter的帧数推进
	private void drawFindBigBoss(Graphics g) {
		// The step frames work out to f_m1=2, f_m2=3, f_m3=4, f_k1=9, f_k2=29, f_proSay1=31,
		// f_proSay2=51, f_mapMove1=56, f_mapMove2=86, f_bossSay1=87, f_bossSay2=97,
		// f_bossSig1=102, f_bossSig2=112, f_mapMove3=127, f_mapMove4=157, f_proSay3=159,
		// f_proSay4=171, f_proAttact1=176, f_proAttact2=186, and f_end=199.
		int indexBoss = 0;
		int f_begin = 1;
		int f_m1 = f_begin + 1;
		int f_m2 = f_m1 + 1;
		int f_m3 = f_m2 + 1;
		int f_k1 = f_m3 + 5;
		int f_k2 = f_k1 + 20;
		int f_proSay1 = f_k2 + 2;
		int f_proSay2 = f_proSay1 + 20;
		int f_mapMove1 = f_proSay2 + 5;
		int f_mapMove2 = f_mapMove1 + 30;
		int f_bossSay1 = f_mapMove2 + 1;
		int f_bossSay2 = f_bossSay1 + 10;
		int f_bossSig1 = f_bossSay2 + 5;
		int f_bossSig2 = f_bossSig1 + 10;
		int f_mapMove3 = f_bossSig2 + 15;
		int f_mapMove4 = f_mapMove3 + 30;
		int f_proSay3 = f_mapMove4 + 2;
		int f_proSay4 = f_proSay3 + 12;
		int f_proAttact1 = f_proSay4 + 5;
		int f_proAttact2 = f_proAttact1 + 10;
		int f_end = 199;
		// The boss is the first live sprite of type 5 in the enemy range. If there is none, index
		// 0 is used.
		for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
			if (Sprites[i].obj_action != -1 && Sprites[i].obj_type == 5) {
				indexBoss = i;
				break;
			}
		}
		//上下黑边的展开与收起
		g.setColor(0);
		// The bars grow over frames 2 to 4 (40, 60, then 70 pixels) and hold until 196. They
		// shrink to 60 at 197 and 40 at 198, and none are drawn from 199.
		if (counter < f_m1) {
			System.out.println("indexBoss=" + indexBoss);
		} else if (counter < f_m2) {
			g.fillRect(0, 0, SCREEN_W, 40);
			g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
		} else if (counter < f_m3) {
			g.fillRect(0, 0, SCREEN_W, 60);
			g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
		} else if (counter >= f_m3 && counter < 197) {
			g.fillRect(0, 0, SCREEN_W, 70);
			g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
		} else if (counter == 197) {
			g.fillRect(0, 0, SCREEN_W, 60);
			g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
		} else if (counter == 198) {
			g.fillRect(0, 0, SCREEN_W, 40);
			g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
		} else if (counter == 199) {
		}
		// The hero uses action 0 while walking in frames 9 to 28 and action 1 from then on.
		if (counter >= f_k1 && counter < f_k2) {
			Sprites[proIndex].obj_action = 0;
			Sprites[proIndex].obj_counter++;
		} else if (counter >= f_k2) {
			Sprites[proIndex].obj_action = 1;
			Sprites[proIndex].obj_counter++;
		}
		//主角走到屏幕中央
		if (counter >= f_k1 && counter < f_k2) {
			// The hero moves vertically at twice his speed only while a full step would not pass
			// the centre line, so he stops within one step of it instead of jittering.
			if (Sprites[proIndex].y - Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20 > SCREEN_H / 2) {
				Sprites[proIndex].move(0, -Sprites[proIndex].obj_speed_y * 2);
			} else if (Sprites[proIndex].y + Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20 < SCREEN_H / 2) {
				Sprites[proIndex].move(0, Sprites[proIndex].obj_speed_y * 2);
			}
			if (Sprites[proIndex].x + map.getX() + 10 < SCREEN_W / 2) {
				Sprites[proIndex].move(Sprites[proIndex].obj_speed_x, 0);
			}
		}
		//对话结束前停住，等待按键
		if (counter > f_proSay2 - 5 && counter <= f_proSay2 - 1) {
			counter = f_proSay2 - 4;
		}
		if (counter >= f_proSay1 && counter < f_proSay2) {
			drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[0], false, f_proSay1);
			if (FlgSoftKey2) {
				FlgSoftKey2 = false;
				counter = f_mapMove1;
				System.out.println("pressed SoftKeyRight");
			}
		}
		//镜头移向Boss
		if (counter >= f_mapMove1 + 5 && counter < f_mapMove2) {
			// The camera pans 10 pixels a frame and stops once the boss is within 10 pixels of the
			// screen centre.
			if (Sprites[indexBoss].x + map.getX() - 10 > SCREEN_W / 2) {
				map.move(-10, 0);
			} else if (Sprites[indexBoss].x + map.getX() + 10 < SCREEN_W / 2) {
				map.move(10, 0);
			}
		}
		// The boss plays action 2 during frames 102 to 111 and action 1 on every other frame. Its
		// obj_counter advances each frame either way.
		if (counter >= f_bossSig1 && counter < f_bossSig2) {
			Sprites[indexBoss].obj_action = 2;
			Sprites[indexBoss].obj_counter++;
		} else {
			Sprites[indexBoss].obj_action = 1;
			Sprites[indexBoss].obj_counter++;
		}
		// Frames 93 to 96 are pulled back to 92, so the boss line holds. The key press jumps to
		// f_bossSig1 - 4 (98), which leaves four frames before the spell at 102.
		if (counter > f_bossSay2 - 5 && counter <= f_bossSay2 - 1) {
			counter = f_bossSay2 - 5;
		}
		if (counter >= f_bossSay1 && counter < f_bossSay2) {
			drawScold(g, TXT_ROLENAME[2], TXT_SCOLD[1], true, f_bossSay1);
			if (FlgSoftKey2) {
				FlgSoftKey2 = false;
				counter = f_bossSig1 - 4;
				Sprites[indexBoss].obj_counter = 0;
				System.out.println("pressed SoftKeyRight");
			}
		}
		//Boss施法后，类型为6的敌人播放动作并消失
		if (counter >= f_bossSig2 && counter < f_mapMove3) {
			for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
				// Skipping action -1 means each type-6 enemy is counted out of zoeticEnemyCount
				// only once, on the frame its action 4 finishes.
				if (Sprites[i].obj_action != -1) {
					if (Sprites[i].obj_type == 6) {
						if (Sprites[i].obj_action != 4) {
							Sprites[i].obj_counter = 0;
							Sprites[i].obj_action = 4;
						} else if (Sprites[i].actonOver) {
							Sprites[i].obj_action = -1;
							zoeticEnemyCount--;
						}
					}
					Sprites[i].obj_counter++;
				}
			}
		}
		//地图震动
		if (counter >= f_bossSig2 && counter < f_proSay3) {
			if (counter % 4 == 0) {
				map.move(0, -1);
			} else if (counter % 4 == 1) {
				map.move(1, 0);
			} else if (counter % 4 == 2) {
				map.move(0, 1);
			} else if (counter % 4 == 3) {
				map.move(-1, 0);
			}
		}
		if (counter >= f_proSay3 && counter < f_proSay4) {
			int tempX = 0;
			// tempX clamps the camera so the hero is centred without showing past either map edge.
			// With SCREEN_W=176, a hero at x 88 or less gives 0.
			if (Sprites[proIndex].x <= SCREEN_W / 2) {
				tempX = 0;
			} else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
				tempX = -map.getW() + SCREEN_W;
			} else {
				tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
			}
			// Each four-frame cycle nudges the map one pixel up, right, down and left around its
			// rest position, which makes the shake.
			if (counter % 4 == 0) {
				map.setPosition_X(tempX, false);
				// SCREEN_H - getRow()*16 is the rest Y that bottom-aligns the map, and the end of
				// the scene restores it.
				map.setPosition_Y(SCREEN_H - map.getRow() * 16 - 1);
			} else if (counter % 4 == 1) {
				map.setPosition_X(tempX + 1, false);
				map.setPosition_Y(SCREEN_H - map.getRow() * 16);
			} else if (counter % 4 == 2) {
				map.setPosition_X(tempX, false);
				map.setPosition_Y(SCREEN_H - map.getRow() * 16 + 1);
			} else if (counter % 4 == 3) {
				map.setPosition_X(tempX - 1, false);
				map.setPosition_Y(SCREEN_H - map.getRow() * 16);
			}
		}
		//镜头移回主角
		if (counter >= f_mapMove3 && counter < f_mapMove4) {
			if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
				map.move(-10, 0);
			} else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
				map.move(10, 0);
			}
		}
		// Frames 169 and 170 fall back to 163, so the hero's second line holds. The key press
		// jumps to 172, four frames before the attack at 176.
		if (counter > f_proSay4 - 3 && counter <= f_proSay4 - 1) {
			counter = f_proSay4 - 8;
		}
		if (counter >= f_proSay3 && counter < f_proSay4) {
			drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[2], false, f_proSay3);
			if (FlgSoftKey2) {
				FlgSoftKey2 = false;
				counter = f_proAttact1 - 4;
				Sprites[proIndex].obj_counter = 0;
			}
		}
		// The hero starts action 4 once and returns to action 1 with a reset counter when it
		// finishes.
		if (counter >= f_proAttact1 && counter < f_proAttact2) {
			if (Sprites[proIndex].obj_action != 4) {
				Sprites[proIndex].obj_action = 4;
			} else if (Sprites[proIndex].actonOver) {
				Sprites[proIndex].obj_counter = 0;
				Sprites[proIndex].obj_action = 1;
			}
		}
		//动画结束，恢复地图位置并回到游戏
		if (counter >= f_end) {
			int tempX = 0;
			if (Sprites[proIndex].x <= SCREEN_W / 2) {
				tempX = 0;
			} else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
				tempX = -map.getW() + SCREEN_W;
			} else {
				tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
			}
			map.setPosition_X(tempX, false);
			map.setPosition_Y(SCREEN_H - map.getRow() * 16);
			Sprites[indexBoss].obj_counter = 0;
			Sprites[indexBoss].obj_action = 10;
			// Clearing counter and setting GameFlag to 0 hands control back to normal play in
			// drawPlay.
			counter = 0;
			GameFlag = GF_PLAYING;
		}
	}

	//按GameFlag绘制当前游戏画面
	private void drawPlay(Graphics g) {
		// The clip is reset first because several branches below narrow it and leave it changed.
		g.setClip(0, 0, SCREEN_W, SCREEN_H);

		switch (GameFlag) {
			case GF_PLAYING :
				drawPlaying(g);
				drawClueOn(g, clueOnAnnex);
				break;
			case GF_PAUSE :
				drawSystemTitel(g, 0);
				break;
			case GF_SUBMENU :
				drawSubMenu(g);
				break;
			case GF_FAILED :
			// Flags 3 and 126 draw the same screen.
			case RELIVE :
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xff0000);
				g.fillRect(0, 0, SCREEN_W, SCREEN_H);
				drawSystemTitel(g, 1);
				//底部滚动的短信提示
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0);
				g.fillRect(0, SCREEN_H - 25, SCREEN_W, 25);
				g.setColor(0xffffff);
				g.setClip(30, SCREEN_H - 25, SCREEN_W - 70, 25);
				// The message starts at x 120 and slides left as rollIndex grows. It is visible
				// only inside the clip from x 30 to SCREEN_W - 40.
				g.drawString(smsT1, 120 - rollIndex, SCREEN_H - 22, 0);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xffffff);
				g.drawString("操作", 0, SCREEN_H - 22, 0);
				g.drawString("取消", SCREEN_W - 30, SCREEN_H - 22, 0);
				break;
			case GF_TCHMENU :
				drawPlaying(g);
				drawAlterMenu(g, TXT_TCHMENUINSTAND);
				break;
			case GF_BUY :
				drawBuy(g);
				break;
			case GF_TCHSAY :
				drawPlaying(g);
				drawTeacherSay(g, TXT_TeacherSay[indexTeacherSay]);
				break;
			case GF_DLGGOTOMAP0TO1 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[1] + "?");
				break;
			case GF_DLGGOTOMAP0TO2 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[2] + "?");
				break;
			case GF_DLGGOTOMAP1TO0 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[0] + "?");
				break;
			case GF_CARRYLIST :
				drawCarryList(g);
				break;
			case GF_CARRY :
				drawPlaying(g);
				drawCarry(g, 0, false);
				break;
			case GF_PROMENU :
				drawPlaying(g);
				drawProMenu(g);
				break;
			case GF_PROBAG :
				drawProBag(g);
				break;
			case GF_DLGWILLBUY :
				drawDlgYesOrNo(g, TXT_DLG[3]);
				break;
			case GF_DLGNOMONEY :
				drawDlgYesOrNo(g, TXT_DLG[5]);
				break;
			case GF_DLGWILLSALE :
				drawDlgYesOrNo(g, TXT_DLG[4]);
				break;
			case GF_PROATTRIBUTE :
				drawProAttribute(g);
				break;
			case GF_DLGEXITGAME :
				drawDlgYesOrNo(g, TXT_DLG[6]);
				break;
			case GF_DLGWILLSAVE :
				drawDlgYesOrNo(g, TXT_DLG[9]);
				break;
			case GF_TASK :
				drawTask(g);
				break;
			case GF_SKIL :
				drawSkil(g);
				break;
			case GF_STUHOWTOGETMENU :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[0], true, 2, SCREEN_H - 20, 90);
				break;
			case GF_STUHOWTOTALK :
				drawDlgStudyMode(g, TXT_STUDYMODE[1], false, 0, 0, 0);
				break;
			case GF_STUHOWTOFIRE :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[2], false, 0, 0, 0);
				break;
			case GF_STUHOWTOACTIVEPASSAGE :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[3], true,
						infCarryPoints[level][0] + map.getX() + 8,
						infCarryPoints[level][1] + map.getY() - 10, 90);
				break;
			case GF_STUHOWTOINTOTHECAVE :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[4], false,
						map.getX() + map.getW() - 100, 80, 270);
				break;
			case GF_STUHOWTOCHANGETHESKILL :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[5], false, 0, 0, 0);
				break;
			case GF_STUHOWTOEATMED :
				drawDlgStudyMode(g, TXT_STUDYMODE[6], true, 0, 0, 0);
				break;
			case GF_DLGGOTOMAP0TO3 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[3] + "?");
				break;
			case GF_DLGGOTOMAP3TO0 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[0] + "?");
				break;
			case GF_DLGGOTOMAP2TO0 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[0] + "?");
				break;
			case GF_DLGGOTOMAP3TO4 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[4] + "?");
				break;
			case GF_DLGGOTOMAP5TO1 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[1] + "?");
				break;
			case GF_DLGGOTOMAP6TO2 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[2] + "?");
				break;
			case GF_DLGGOTOMAP7TO6 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[6] + "?");
				break;
			case GF_DLGGOTOMAP8TO7 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[7] + "?");
				break;
			case GF_DLGGOTOMAP1TO5 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[5] + "?");
				break;
			case GF_DLGGOTOMAP2TO6 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[6] + "?");
				break;
			case GF_DLGGOTOMAP4TO3 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[3] + "?");
				break;
			case GF_DLGGOTOMAP6TO7 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[7] + "?");
				break;
			case GF_DLGGOTOMAP7TO8 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[8] + "?");
				break;
			case GF_READYACTION :
				drawReadyAction(g);
				break;
			case GF_VICTORY :
				drawVictory(g);
				drawClueOn(g, clueOnAnnex);
				break;
			case GF_FINDBIGBOSS :
				drawPlaying(g);
				drawFindBigBoss(g);
				break;
			case GF_HJMENU :
				drawPlaying(g);
				drawAlterMenu(g, TXT_HAIJIAMENUINSTAND);
				break;
			case GF_HJSAY :
				drawPlaying(g);
				drawTeacherSay(g, TXT_HjSay[indexHjSay]);
				break;
			case GF_DLGGOTOMAP4TO9 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[9] + "?");
				break;
			case GF_DLGGOTOMAP9TO4 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[4] + "?");
				break;
			case GF_STUHOWTOEVOCATION :
				drawDlgStudyMode(g, TXT_STUDYMODE[7], true, 0, 0, 0);
				break;
			case GF_FINDLEFTBOSS :
				drawPlaying(g);
				drawFindLeftBoss(g);
				break;
			case GF_FINDRIGHTBOSS :
				drawPlaying(g);
				drawFindRightBoss(g);
				break;
			case GF_CHAPMENU :
				drawPlaying(g);
				drawAlterMenu(g, TXT_CHAPMENUINSTAND);
				break;
			case GF_CHAPSAY :
				drawPlaying(g);
				drawTeacherSay(g, TXT_chapSay[indexChapSay]);
				break;
			case GF_MYSTERYMENU :
				drawPlaying(g);
				drawAlterMenu(g, TXT_MYSTERYMENUINSTAND);
				break;
			case GF_MYSTERYSAY :
				drawPlaying(g);
				drawTeacherSay(g, TXT_mysterySay[indexMysterySay]);
				break;
			case GF_DLGMOVESTAR :
				drawPlaying(g);
				drawDlgYesOrNo(g, TXT_DLG[11]);
				break;
			case GF_DLGLEVELLACK :
				drawDlgYesOrNo(g, TXT_DLG[12]);
				break;
			case ISSEND1 :
				drawBuy(g);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0);
				g.fillRect(0, SCREEN_H - 25, SCREEN_W, 25);
				g.setColor(0xffffff);
				g.setClip(30, SCREEN_H - 25, SCREEN_W - 70, 25);
				g.drawString(smsT2, 120 - rollIndex, SCREEN_H - 22, 0);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xffffff);
				g.drawString("操作", 0, SCREEN_H - 22, 0);
				g.drawString("取消", SCREEN_W - 30, SCREEN_H - 22, 0);
				break;
			case ISSEND :
				drawPlaying(g);
				drawAlterMenu(g, TXT_CHAPMENUINSTAND);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0);
				g.fillRect(0, SCREEN_H - 25, SCREEN_W, 25);
				g.setColor(0xffffff);
				g.setClip(30, SCREEN_H - 25, SCREEN_W - 70, 25);
				g.drawString(smsT2, 120 - rollIndex, SCREEN_H - 22, 0);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xffffff);
				g.drawString("操作", 0, SCREEN_H - 22, 0);
				g.drawString("取消", SCREEN_W - 30, SCREEN_H - 22, 0);
				break;
			default :
				break;
		}
	}

	//绘制任务说明，每行9个字
	public void drawTask(Graphics g) {
		if (counter == 1)
			drawMenuPanl(g, 3, 11, 0, 0, (byte) 0);
		if (counter == 2)
			drawMenuPanl(g, 6, 11, 0, 0, (byte) 0);
		if (counter > 2) {
			drawMenuPanl(g, 14, 11, 0, 0, (byte) 1);
			// Rows are length/9 + 1. For 20 characters that gives 3 rows of 9, 9 and 2. When the
			// length is an exact multiple of 9, the last row is empty.
			int tmpRow = (TXT_TASKBEWRITE[taskIndex].length() / 9) + 1;
			// The block is centred vertically at 20 pixels per row, so 3 rows start at SCREEN_H/2
			// - 30.
			int tmpFirsty = SCREEN_H / 2 - tmpRow * 20 / 2;

			g.setColor(255, 255, 255);
			for (int i = 0; i < tmpRow; i++) {
				int start = i * 9;
				int end;
				if (i == tmpRow - 1)
					end = TXT_TASKBEWRITE[taskIndex].length();
				else
					end = start + 9;
				g.drawString(TXT_TASKBEWRITE[taskIndex].substring(start, end),
						SCREEN_W / 2, tmpFirsty + i * 20, Graphics.TOP
								| Graphics.HCENTER);
			}
		}
		// The panel opens over frames 1 and 2, then the count loops between 5 and 10, so the
		// opening frames play only once.
		if (counter > 10)
			counter = 5;
	}
	
	public void drawSkil(Graphics g){
		if (counter == 1) {
			drawMenuPanl(g, 3, 11, 0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, 0, (byte) 0);
		} else if (counter > 2) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 1);
			
			for(int i=0;i<proSkill.length;i++){
				drawMenuPanl(g, 1, 8,  25, 40+i*30, (byte) 0);
				if(subMenuCursor==i){
					// The highlight strip is clipped to 122x16, then tiled with five copies of the
					// image 26 px apart.
					g.setClip(24, 40+i*30+8, 122, 16);
					for(int j=0;j<5;j++)
						g.drawImage(img_subMenu[6], 24+8+j*26, 40+i*30+5, 20);
					g.setClip(0, 0, SCREEN_W,SCREEN_H);
				}
				g.setColor(255, 255, 0);
				// Skill i uses name i+1, because entry 0 is the "not yet learned" text.
				g.drawString(TXT_SKILLNAME[i+1], SCREEN_W/2, 40+i*30+6, 17);
			}
			
			// 技能范围内显示技能描述
			g.setColor(0, 255, 0);
			if(subMenuCursor==0){
				if(proSkill[0])
				{
					g.drawString(TXT_INFITEMS[4], SCREEN_W/2-10, SCREEN_H-80, 24);
					g.drawString(TXT_INFITEMS[6], SCREEN_W/2-10, SCREEN_H-60, 24);
					// Labels are right-anchored (24) 10 px left of centre and values left-anchored
					// (20) 10 px right of it, forming two columns. Each value is the base stat
					// plus the equipment bonus.
					g.drawString(String.valueOf(pro_fireCount+item_fireCount),     	SCREEN_W/2+10, SCREEN_H-80, 20);
					g.drawString(String.valueOf(pro_fireHurtValue+item_fireHurtValue), 	SCREEN_W/2+10, SCREEN_H-60, 20);
				}else{
					g.drawString(TXT_SKILLNAME[0], SCREEN_W/2, SCREEN_H-80, 17);
				}
			}else if(subMenuCursor==1){
				if(proSkill[1])
				{
					g.drawString(TXT_INFITEMS[5], SCREEN_W/2-10, SCREEN_H-80, 24);
					g.drawString(TXT_INFITEMS[7], SCREEN_W/2-10, SCREEN_H-60, 24);
					g.drawString(String.valueOf(pro_toxinCount+item_toxinCount),     	SCREEN_W/2+10, SCREEN_H-80, 20);
					g.drawString(String.valueOf(pro_toxMaxTime+item_toxMaxTime), 	SCREEN_W/2+10, SCREEN_H-60, 20);
				}else{
					g.drawString(TXT_SKILLNAME[0], SCREEN_W/2, SCREEN_H-80, 17);
				}
			}else if(subMenuCursor==2){
				if(proSkill[2])
				{
					g.drawString(TXT_INFITEMS[8], SCREEN_W/2-10, SCREEN_H-80, 24);
					g.drawString(TXT_INFITEMS[9], SCREEN_W/2-10, SCREEN_H-60, 24);
					// For this skill the first row shows pet HP and the second row shows the pet
					// count.
					g.drawString(String.valueOf(pro_baobaoHP+item_baobaoHP),     	SCREEN_W/2+10, SCREEN_H-80, 20);
					g.drawString(String.valueOf(pro_baobaoMaxCount+item_baobaoMaxCount), 	SCREEN_W/2+10, SCREEN_H-60, 20);
				}else{
					g.drawString(TXT_SKILLNAME[0], SCREEN_W/2, SCREEN_H-80, 17);
				}
			}
		} 
		// counter is the frame step. Folding it back to 5 keeps the panel in its final, fully
		// drawn branch and the counter small.
		if (counter > 10) {
			counter = 5;
		}
	}
	public void drawProAttribute(Graphics g) {
		if (counter == 1) {
			drawMenuPanl(g, 3, 11, 0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, 0, (byte) 0);
		} else if (counter > 2) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 1);
			g.drawImage(img_proHead, 10 + 15, 10 + 3, 20);
			g.setColor(255, 255, 0);
			g.drawRect(10 + 15, 10 + 3, img_proHead.getWidth(), img_proHead.getHeight());//框
			g.setColor(255, 255, 0);
			int i=0;
			int t = 55;//内容起始高度
			int l = 20;//内容起始宽度
			int s = 18;//内容行间隔高度
			
			// Labels sit at x 20 and values at x 88, 18 px apart from y 55. Both lists must stay
			// in the same order to line up.
			g.drawString(TXT_INFITEMS[11], l, t + s*(i++), 20);//姓名
			g.drawString(TXT_INFITEMS[10], l, t + s*(i++), 20);//等级
			g.drawString(TXT_INFITEMS[12], l, t + s*(i++), 20);//经验
			g.drawString(TXT_INFITEMS[0], l, t + s*(i++), 20);//生命
			g.drawString(TXT_INFITEMS[1], l, t + s*(i++), 20);//蓝魔法
			g.drawString(TXT_INFITEMS[3], l, t + s*(i++), 20);//防御
			
			g.setColor(0, 255, 0);
			i=0;
			t = 55;//内容起始高度
			l = 88;//内容起始宽度
			g.drawString(roleName.length() > 0 ? roleName : TXT_ROLENAME[0], l, t + s*(i++), 20);
			g.drawString(String.valueOf(Sprites[proIndex].obj_level), 			l, t + s*(i++), 20);
			g.drawString(Sprites[proIndex].obj_experience + "/" + Sprites[proIndex].obj_maxExperience, l, t + s*(i++), 20);
			g.drawString(String.valueOf(Sprites[proIndex].obj_life + "/" + Sprites[proIndex].obj_maxLife),  l, t + s*(i++), 20);//血库
			g.drawString(String.valueOf(Sprites[proIndex].obj_blue + "/" + Sprites[proIndex].obj_maxBlue),  l, t + s*(i++), 20);//蓝库
			g.drawString(String.valueOf(Sprites[proIndex].obj_DP + item_DP),   	l, t + s*(i++), 20);//防御
		} 
		if (counter > 10) {
			counter = 5;
		}
	}
	public void drawProMenu(Graphics g) {
		if (counter == 1) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 4, 20);
		} else if (counter == 2) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 14, 20);
		} else if (counter == 3) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 34, 20);
		} else if (counter >= 4) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 44, 20);
			// Every third frame the hand shifts 2 px right and 2 px up, giving a small bob. Each
			// cursor step moves it 35 px.
			g.drawImage(img_hand, (counter % 3 == 0 ? 2 : 0) + subMenuCursor * 35, SCREEN_H - (counter % 3 == 0 ? 35 : 33), 20);
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	public void drawProBag(Graphics g) {
		if (counter == 1) {
			drawMenuPanl(g, 3, 11,  0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, 0, (byte) 0);
		} else if (counter == 3) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 0);
			drawBagPro(g);
		} else if (counter >= 3) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 3);
			drawBagPro(g);
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	
	/**探索系统*/
	public void drawCarry(Graphics g, int radix, boolean comeOrGo) {
		g.setColor(255, 255, 255);
		int lightX 		= 0;
		final int lightY 	= 20+3+3;//光柱顶端位置
		int lightH 		= 0;
				
		lightH = (Sprites[proIndex].y + map.getY()) + 16;
		if (counter < radix+5) {
			lightX = (Sprites[proIndex].x+map.getX())+11;
			g.fillRect(lightX, lightY, 8, lightH); 
			// The ellipse is three quarters of the beam width tall and is raised by half its
			// height, so it caps the bottom of the column.
			g.fillArc(lightX, -3+lightH+lightY, 8, 6, 0, 360);
		} else if(counter < radix+10) {
			// Each stage widens the beam while keeping its centre at sprite x + 15: 11+8/2,
			// 5+20/2, -1+32/2 and -9+48/2 all give 15.
			lightX = (Sprites[proIndex].x+map.getX())+5;
			g.fillRect(lightX, lightY, 20, lightH); 
			g.fillArc(lightX, -7+lightH+lightY, 20, 15, 0, 360);
		} else if(counter < radix+15) { 
			lightX = (Sprites[proIndex].x+map.getX())-1;
			g.fillRect(lightX, lightY, 32, lightH); 
			g.fillArc(lightX, -12+lightH+lightY, 32, 24, 0, 360);
		} else if(counter < radix+40) { 
			lightX = (Sprites[proIndex].x+map.getX())-9;
			g.fillRect(lightX, lightY, 48, lightH); 
			g.fillArc(lightX, -18+lightH+lightY, 48, 36, 0, 360);
		} else if(counter >= radix+50){
			level = subMenuCursor;
			if(!comeOrGo)
				Sprites[proIndex].setPosition(infCarryPoints[level][0], infCarryPoints[level][1]-30);
			//宝宝相随
			int ti=0;
			// Live pets line up 10 px apart to the hero's right and 50 px above. Slots whose
			// obj_action is -1 are skipped and do not use up a position.
			for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
				if(Sprites[i].obj_action==-1)continue;
				ti++;
				Sprites[i].setPosition(Sprites[proIndex].x+(10*ti), Sprites[proIndex].y-50);
				
			}
		}
		
		// Arriving shows the hero from radix+30 on, inside the beam. Leaving shows the hero only
		// before radix+30.
		if(comeOrGo){
			if(counter>=radix+30){
				Sprites[proIndex].Visible = true;
				sa[0].paintNpc(g, img_player, Sprites[proIndex], false, map.getX(), map.getY());//显示目标精灵
			}
		}else{
			if(counter<radix+30){
				Sprites[proIndex].Visible = true;
				sa[0].paintNpc(g, img_player, Sprites[proIndex], false, map.getX(), map.getY());//显示目标精灵
			}
		}
	}
	public void drawCarryList(Graphics g) {
		int rows = 0;
		if(counter == 1) {
			drawMenuPanl(g, 2, 2,
					(byte)0);
		} else if(counter == 2) {
			drawMenuPanl(g, 4, 4,
					(byte)0);
			// Carry points with x equal to 0 count as absent.
			for(int i=0;i<infCarryPoints.length;i++)				
				if(infCarryPoints[i][0] != 0)
					rows++;	
		} else if(counter >= 3) {
			drawMenuPanl(g, 12, 4,
					(byte)0);
			int fristTY = SCREEN_H/2-(rows)*20/2;
			int nameIndex = 0;
			// nameIndex advances only for drawn entries, so the list has no gaps. The cursor entry
			// is green, an entry whose third field is 0 is grey, and the rest are white.
			for(int i=0;i<nameCarryPoints.length;i++){
				if(infCarryPoints[i][0] != 0){
					if (subMenuCursor == i) {
						g.setColor(0, 255, 0);
					} else if(infCarryPoints[i][2] == 0) {//第三项为0时显示灰色
						g.setColor(200, 200, 200);						
					}else
						g.setColor(255, 255, 255);
					g.drawString(nameCarryPoints[i], SCREEN_W/2, SCREEN_H/2-fristTY/2+nameIndex*20, 17);
					nameIndex++;
				}
			}
		}
		// This menu folds back to 4 instead of 5.
		if(counter>10)counter=4;
	}
	/**　屏显系统信息*/
	public void drawUI(Graphics g) {
		g.setColor(255, 0, 0);
		int life = Sprites[proIndex].obj_life;
		// Adding 1 to the maximum keeps the divisor non-zero when the maximum is 0. The bar then
		// never quite fills: life 100 of 100 gives 100*18/101 = 17 px, and 50 of 100 gives 8 px.
		int maxLife = Sprites[proIndex].obj_maxLife+1;
		int maxH = 18;
		// The top edge is 2 + (18 - height), so the bar grows upward from a fixed bottom.
		g.fillRect(17, 2+(maxH-(life*maxH)/maxLife), 18, (life*maxH)/maxLife);
		g.drawImage(img_ui[4], 0, 0, 20);
		g.drawImage(img_ui[0], 39, 0, 20);
		g.setColor(255, 255, 255);
		life = Sprites[proIndex].obj_experience;
		maxLife = Sprites[proIndex].obj_maxExperience+1;
		maxH = 93;
		g.fillRect(42, 3, (life*maxH)/maxLife , 2);
		// Three empty pet frames are drawn first. Each shown pet below overwrites one of them from
		// the left.
		for(int i=0;i<3;i++)				
			g.drawImage(img_ui[1], 41+i*31+1,0, 20);
		int tmp=0;
		for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
			// Pets with obj_action -1 or 7 are not shown, and tmp counts only the pets drawn, so
			// icons pack to the left.
			if(Sprites[i].obj_action==-1||Sprites[i].obj_action==7)continue;
			g.drawImage(img_ui[2], 41+tmp*31+1,0, 20);
			life = Sprites[i].obj_life;
			maxLife = Sprites[i].obj_maxLife+1;
			maxH = 16;
			// The clip crops the HP image from the top to the pet's life fraction. It is reset to
			// the full screen afterwards so later drawing is not clipped.
			g.setClip(	41+tmp*31+1+19,//起始X坐标
						7+(maxH-(life*maxH) / maxLife),//起始Y坐标
						10,//经裁剪后，图片的宽度 
						(life*maxH) / maxLife); //经裁剪后，图片的高度
			g.drawImage(img_ui[3], 41+tmp*31+1+19,7, 20);
			g.setClip(0, 0, SCREEN_W,SCREEN_H);
			tmp++;
		}
		drawMirrorImage_H(g, img_ui[0], SCREEN_W-38-3, 0, 20);
		g.setColor(0,0,255);
		life = Sprites[proIndex].obj_blue;
		maxLife = Sprites[proIndex].obj_maxBlue+1;
		maxH = 18;
		g.fillRect(SCREEN_W-38+1+3, 2+(maxH-(life*maxH) / maxLife), 18, (life*maxH) / maxLife);
		drawMirrorImage_H(g, img_ui[4], SCREEN_W-38+1, 0, 20);
	}
	
	public void drawClueOn(Graphics g, String annex) {
		// This is the frame at which the message starts closing. Flag 8 holds for 90 frames.
		int et = 15;//提示停留结束的帧
		String txtShow = "";
		// An unmatched flag leaves the text empty, but the panel still animates.
		switch(clueOnFlag){
			case CLUE_MAPNAME:
				g.setColor(255,255,255);
				txtShow = TXT_CLUE[0]+nameCarryPoints[level];
				break;
			case CLUE_LEVELUP:
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[1];
				break;
			case CLUE_EXP:
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[2]+annex;
				break;
			case CLUE_PICKUP:
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[3]+annex;
				break;
			case CLUE_ACTIVEPOINT:
				g.setColor(255,255,255);
				txtShow = TXT_CLUE[4]+annex;
				break;
			case CLUE_NORED:
				g.setColor(255,0,0);
				txtShow = TXT_CLUE[5];
				break;
			case CLUE_NOBLUE:
				g.setColor(255,0,0);
				txtShow = TXT_CLUE[6];
				break;
			case CLUE_VICTORY:
				et = 90;
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[7]+annex;
				break;
			default:
				break;
		}		
		if(clueOnFlag !=CLUE_NONE){
			if(counter<1){
				drawMenuPanl(g, 3, 11,0, SCREEN_H-8,(byte)0);
			}else if(counter<3){
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
			}else if(counter<4){//将图撑满后开始显示字
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
				// The text first appears left-anchored near the right edge, then moves to
				// near-centre, then to centre, so it seems to slide in.
				g.drawString(txtShow, SCREEN_W-20, SCREEN_H-17, 20);
			}else if(counter<5){//字继续展开
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
				g.drawString(txtShow, SCREEN_W/2-2, SCREEN_H-17, 17);
			}else if(counter<et){//显示框以及文字
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
				g.drawString(txtShow, SCREEN_W/2, SCREEN_H-17, 17);
			}else if(counter<et+1){
				drawMenuPanl(g, 3, 11,0, SCREEN_H-8,(byte)0);
			}else{
				// Clearing the flag after the closing frame stops the prompt from being drawn.
				clueOnFlag = CLUE_NONE;
			}
		}
		
	}
	
	public void drawScold(Graphics g, String speaker, String stringDlgTitle, boolean up, int tPoint) {
		if (counter == tPoint) {
			if (up)
				drawMenuPanl(g, 2, 11, 0, 0, (byte) 0);
			else
				drawMenuPanl(g, 2, 11, 0, SCREEN_H - 32, (byte) 0);
		} else if (counter >= tPoint+1) {
			// Text wraps every 10 characters. A 25-character string gives 3 rows: 0-10, 10-20,
			// 20-25. A 20-character string also gives 3 rows, the last one empty.
			int tmpRow = stringDlgTitle.length() / 10 + 1;			
			int yy = up ? 5 : SCREEN_H - tmpRow * 19 - 5;
			int firstY = yy+10;
			drawMenuPanl(g, tmpRow + 2, 11, 0, up ? 0 : SCREEN_H - (tmpRow + 2) * 16, (byte) 3);
			g.setColor(255, 255, 255);
			g.drawString(speaker, 10, firstY-18, 20);
			g.setColor(255, 255, 255);
			
			for (int i = 0; i < tmpRow; i++) {
				int begin = i * 10;
				int end;
				if (i == tmpRow - 1) {
					end = stringDlgTitle.length();
				} else {
					end = begin + 10;
				}
				g.drawString(stringDlgTitle.substring(begin, end), SCREEN_W / 2, firstY + i * 18, 17);
			}
		}
	}
	public void drawDlgStudyMode(Graphics g, String stringDlgTitle, boolean up, int arrowX, int arrowY, int rotate) {
		
		if (counter == 1) {
			if (up)
				drawMenuPanl(g, 2, 11, 0, 0, (byte) 0);
			else
				drawMenuPanl(g, 2, 11, 0, SCREEN_H - 32, (byte) 0);
		} else if (counter >= 2) {
			int tmpRow = stringDlgTitle.length() / 10 + 1;
			drawMenuPanl(g, tmpRow + 3, 11, 0, up ? 0 : SCREEN_H - (tmpRow + 3) * 16, (byte) 3);
			g.setColor(255, 255, 255);
			for (int i = 0; i < tmpRow; i++) {
				int begin = i * 10;
				int end;
				if (i == tmpRow - 1) {
					end = stringDlgTitle.length();
				} else {
					end = begin + 10;
				}
				int firstY = up ? 10 : SCREEN_H - (tmpRow + 1) * 18 - 10;
				g.drawString(stringDlgTitle.substring(begin, end), SCREEN_W / 2, firstY + i * 18, 17);
			}
		}
		// The arrow blinks on even frames and is skipped when either coordinate is 0.
		if(arrowX!=0&&arrowY!=0&&counter % 2 == 0){
			DG.drawImage(img_jt, arrowX, arrowY, 20, rotate);
		}		
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawDlgYesOrNo(Graphics g, String stringDlgTitle) {
		if (counter == 1) {
			drawMenuPanl(g, 2, 4, (byte) 0);
		} else if (counter >= 2) {
			int tmpRow = stringDlgTitle.length() / 10 + 1;
			drawMenuPanl(g, tmpRow + 2, 11, (byte) 3);
			g.setColor(255, 255, 255);
			for (int i = 0; i < tmpRow; i++) {
				int begin = i * 10;
				int end;
				if (i == tmpRow - 1) {
					end = stringDlgTitle.length();
				} else {
					end = begin + 10;
				}
				g.drawString(stringDlgTitle.substring(begin, end), SCREEN_W / 2, SCREEN_H/2-tmpRow*20/2 + i * 20, 17);
			}
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawBuy(Graphics g) {
		if (counter == 1) {
			drawMenuPanl(g, 2, 10, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 13, 10, (byte) 0);
			drawBagBuy(g);
		} else if (counter == 3) {
			drawMenuPanl(g, 14, 11, (byte) 0);
			drawBagBuy(g);
		} else if (counter == 4) {
			drawMenuPanl(g, 14, 11, (byte) 0);
			drawBagBuy(g);
		} else if (counter >= 5) {
			drawMenuPanl(g, 14, 11, (byte) 3);
			drawBagBuy(g);
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawTeacherSay(Graphics g, String[] TXT_Say) {
		if (counter == 1) {
			drawMenuPanl(g, 3, 10, 0, SCREEN_H-100, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, SCREEN_H-100, (byte) 0);
		} else if (counter > 2) {
			drawMenuPanl(g, 6, 11,  0, SCREEN_H-100, (byte) 3);
			g.setColor(255, 255, 0);
			// 显示当前可见的对话内容，每页4行
			int tempInt = 0;
			// Shows up to 4 lines starting at subMenuCursor.
			for (int i = subMenuCursor; i < subMenuCursor + 4 && i < TXT_Say.length; i++) {
				g.drawString(TXT_Say[i], 19, SCREEN_H-100 + 10 + tempInt * 18, 20);
				tempInt++;
			}
			
			// The mirrored arrow means there are earlier lines. The plain arrow below means more
			// than 4 lines remain from the cursor.
			if (subMenuCursor != 0) {
				drawMirrorImage_V(g, img_subMenu[10], SCREEN_W/2, SCREEN_H-15, 17);
			}
			if (subMenuCursor < TXT_Say.length - 4) {
				g.drawImage(img_subMenu[10], SCREEN_W/2, SCREEN_H-10, 17);				
			}
		} 
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawAlterMenu(Graphics g,String[] TXT_ALTERMENUINSTAND){
		if(counter==1)
			drawMenuPanl(g,5,5,(byte) 0);
		else
		if(counter>=2)
		{
			
			drawMenuPanl(g,6,5,(byte) 0);
			// Centres the list vertically at 20 px per entry, for example SCREEN_H 208 with 4
			// entries gives 104-40 = 64. Entries longer than 4 characters are split at index 4,
			// and the rest is drawn one row lower.
			int fristT = SCREEN_H/2-(TXT_ALTERMENUINSTAND.length*20)/2;
			for(int i=0;i<TXT_ALTERMENUINSTAND.length;i++)
			{
				if(subMenuCursor==i)
					g.setColor(0,255,0);
				else
					g.setColor(255,255,255);
				if(TXT_ALTERMENUINSTAND[i].length()>4)
				{
					g.drawString(TXT_ALTERMENUINSTAND[i].substring(0,4), SCREEN_W/2, fristT+i*20, Graphics.HCENTER | Graphics.TOP);
					g.drawString(TXT_ALTERMENUINSTAND[i].substring(4,TXT_ALTERMENUINSTAND[i].length()), SCREEN_W/2, fristT+i*20+20, Graphics.HCENTER | Graphics.TOP);
				}
				else
					g.drawString(TXT_ALTERMENUINSTAND[i], SCREEN_W/2, fristT+i*20, Graphics.HCENTER | Graphics.TOP);
				
			}
			
		}
		// Wrapping to 5 rather than 0 keeps counter past the opening steps, where the panel grows.
		// The full menu stays drawn and the counter%3 hand jitter keeps cycling.
		if(counter>10)
			counter = 5;
	}
	
	//背包
	public void drawBagPro(Graphics g){
		// top 119 is the same as bagtop in drawBagBuy, so the bag grid sits in the same place on
		// both screens.
		int left = 28,top = 25+94,gridw = 28,gridh = 25;
		//装备槽
		g.drawImage(img_shadow, SCREEN_W/2, 10, Graphics.HCENTER | Graphics.TOP);
		g.drawImage(img_subMenu[5], SCREEN_W/2, 32, Graphics.HCENTER | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+0], SCREEN_W/2-gridw/2, 32);
		
		g.drawImage(img_subMenu[5], left, 50, Graphics.LEFT | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+1],left, 50);
		
		g.drawImage(img_subMenu[5], SCREEN_W-left-gridw, 50, Graphics.LEFT | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+2], SCREEN_W-left-gridw, 50);
		
		g.drawImage(img_subMenu[5], SCREEN_W/2, 86, Graphics.HCENTER | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+3], SCREEN_W/2-gridw/2, 86);
		
		// A negative subMenuCursor means the cursor is on the four body slots. CursorCol 0..3 then
		// picks the slot in the order they are drawn above.
		if(subMenuCursor<0)
		{
			if(CursorCol==0)
				g.drawImage(img_hand, SCREEN_W/2+ (counter%3==0?2:0)-10, 32+ (counter%3==0?2:0)+10, Graphics.HCENTER | Graphics.TOP);
			else if(CursorCol==1)
				g.drawImage(img_hand, left+ (counter%3==0?2:0)-10, 50+ (counter%3==0?2:0)+10, Graphics.LEFT | Graphics.TOP);
			else if(CursorCol==2)
				g.drawImage(img_hand, SCREEN_W-left-gridw+ (counter%3==0?2:0)-10, 50+ (counter%3==0?2:0)+10, Graphics.LEFT | Graphics.TOP);
			else if(CursorCol==3)
				g.drawImage(img_hand, SCREEN_W/2+ (counter%3==0?2:0)-10, 86+ (counter%3==0?2:0)+10, Graphics.HCENTER | Graphics.TOP);
		}
		//物品槽
		for(int i=0;i<12;i++)
		{
			g.drawImage(img_subMenu[5], left+(gridw+2)*(i%4), top+(gridh+2)*(i/4), Graphics.LEFT | Graphics.TOP);
			// cursorStartShowInBag is used as zero or negative and scrolls by whole rows of 4. For
			// example, -2 starts the visible grid at itemBagIndex+8.
			drawItemInGird(g,items[i+itemBagIndex+(-cursorStartShowInBag)*4],(left+(gridw+2)*(i%4)), top+(gridh+2)*(i/4));
		}
		if(subMenuCursor>=0)
		{
			int x= left+(CursorCol)*(gridw+2)+ (counter%3==0?2:0)-10;
			// subMenuCursor is the absolute bag row, so adding the scroll offset gives the visible
			// row. For example, row 3 with offset -2 draws on screen row 1.
			int y = top+(subMenuCursor+cursorStartShowInBag)*(gridh+2)+ (counter%3==0?2:0)+10;
			g.drawImage(img_hand,x,y,Graphics.LEFT | Graphics.TOP);
		}
		g.setColor(136,88,16);
		// Scroll thumb, 16 px per bag row, inside the 5x79 track drawn next. It stays at the top
		// while the cursor is outside the bag.
		g.fillRect(151, top+(subMenuCursor<0?0:subMenuCursor)*16, 4, 16);
		g.setColor(255,255,255);
		g.drawRect(150, top, 5, 79);
		drawInfItem(g,2,subMenuCursor,CursorCol);
		
		g.drawImage(img_itme[6],(SCREEN_W/2)-40,SCREEN_H-20,Graphics.LEFT | Graphics.TOP);
		
		// Money colour: 10000 and above is yellow, below 100 is red, otherwise white.
		if(Sprites[proIndex].obj_money>=1000*10)
			g.setColor(255,255,0);
		else if(Sprites[proIndex].obj_money<100)
			g.setColor(255,0,0);
		else
			g.setColor(255,255,255);
		g.drawString(String.valueOf(Sprites[proIndex].obj_money), (SCREEN_W/2)-15,SCREEN_H-20, Graphics.LEFT | Graphics.TOP);
	}
	
	public void drawItemInGird(Graphics g,Item item,int itemX,int itemY)
	{
		// whereIn -1 marks an empty slot, and nothing is drawn for it.
		if(item.whereIn!=-1)
		{
			// infItems rows are indexed by type-1, so type is 1-based. Column 0 picks the icon
			// family. For these families a count of -1 hides the number, 10 or more is green, and
			// less is red.
			if(infItems[item.type-1][0]==1)
			{
				g.drawImage(img_itme[0],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==2)
			{
				g.drawImage(img_itme[1],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==8)
			{
				g.drawImage(img_itme[7],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==9)
			{
				g.drawImage(img_itme[8],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==10)
			{
				g.drawImage(img_itme[9],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==11)
			{
				g.drawImage(img_itme[10],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==4)
			{
				// For families 4 to 7, column 1 picks the icon variant. A value with no branch
				// draws nothing.
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[2], itemX,itemY+5,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[2], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);		
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[11], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[12], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[13], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);		
				else
				if(infItems[item.type-1][1]==1)
					g.drawImage(img_itme[13], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);			
			}
			else
			if(infItems[item.type-1][0]==5)
			{
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[3], itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[3], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[14], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[15], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[16], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
			}
			else
			if(infItems[item.type-1][0]==6)
			{
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[4], itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[4], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[17], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[18], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[19], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
			}
			else
			if(infItems[item.type-1][0]==7)
			{
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[5], itemX+7, itemY+8,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[5], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[20], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[21], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[22], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
			}
		}
	}

	/**
	 * where 1 is the shop screen and 2 the bag screen. Any other value falls back to items[0].
	 */
	public void drawInfItem(Graphics g,int where,int CursorRow,int CursorCol){
		int index=0;
		if(where==1)//当前看的物品信息是在商店的
		{
			// Shop rows are addressed by CursorRow -3..-1. For example, -1 with column 2 gives
			// itemShopIndex+10.
			if(CursorRow<0)
				index=itemShopIndex+(3+CursorRow)*4+CursorCol;
			else
				index=itemBagIndex+CursorRow*4+CursorCol;
		}else
		if(where==2)//当前看的物品信息是在背包的
		{
			if(CursorRow<0)
				index=itemBodyIndex+CursorCol;
			else
				index=itemBagIndex+CursorRow*4+CursorCol;
		}
		if(items[index].whereIn!=-1)
		{
			int infCount = 0;
			for(int i=0;i<40;i++)
			{
				// Fills a 4x10 backdrop of 26x23 tiles. It goes on the right (x 88) when the
				// cursor is in the left two columns, otherwise on the left, so it never covers the
				// cursor. Text is centred at 132 or 44 to match.
				g.drawImage(img_subMenu[6], (CursorCol<2?88:-16)+(i%4)*26, 0+(i/4)*23, Graphics.LEFT | Graphics.TOP);
			}
			
			// Column 1 sets the name colour: 2 or less is white, 3 to 5 is blue, 6 is yellow.
			// Other values keep the previous colour.
			if(infItems[items[index].type-1][1]<=2)
				g.setColor(255,255,255);
			else 
				if(infItems[items[index].type-1][1]<6)
					g.setColor(0,0,255);
				else
					if(infItems[items[index].type-1][1]==6)
						g.setColor(255,255,0);
			g.drawString(TXT_NAMEITEMS[items[index].type-1], CursorCol<2?132:44, 20+(infCount++)*20, Graphics.HCENTER | Graphics.TOP);
			
			int price = 0;
			// Shop items show the full price from column 11. Anything else shows the sell price, a
			// quarter with integer division, for example 150 gives 37.
			if(items[index].whereIn==1)//商店里面买
				price = infItems[items[index].type-1][11];
			else
				price = infItems[items[index].type-1][11]/4;//出售
			g.drawString(String.valueOf(price), CursorCol<2?132:44, 20+(infCount++)*20, Graphics.HCENTER | Graphics.TOP);
			
			// Walks columns 2 up to the second-to-last, which leaves out the price column. Zero
			// stats are skipped so lines stay packed. Row 0's length is taken for every row.
			for(int i=2;i<infItems[0].length-1;i++){
				if(infItems[items[index].type-1][i]!=0)
				{
					{
					String tmpTXT="";
					// Columns map to TXT_INFITEMS labels out of order, so change both sides
					// together.
					if(i==2)
						tmpTXT = TXT_INFITEMS[0]+"+"+infItems[items[index].type-1][i];
					else
					if(i==3)
						tmpTXT = TXT_INFITEMS[1]+"+"+infItems[items[index].type-1][i];
					else
					if(i==4)
						tmpTXT = TXT_INFITEMS[3]+"+"+infItems[items[index].type-1][i];
					else
					if(i==5)
						tmpTXT = TXT_INFITEMS[9]+"+"+infItems[items[index].type-1][i];
					else
					if(i==6)
						tmpTXT = TXT_INFITEMS[8]+"+"+infItems[items[index].type-1][i];
					else
					if(i==7)
						tmpTXT = TXT_INFITEMS[4]+"+"+infItems[items[index].type-1][i];
					else
					if(i==8)
						tmpTXT = TXT_INFITEMS[6]+"+"+infItems[items[index].type-1][i];
					else
					if(i==9)
						tmpTXT = TXT_INFITEMS[5]+"+"+infItems[items[index].type-1][i];
					else
					if(i==10)
						tmpTXT = TXT_INFITEMS[7]+"+"+infItems[items[index].type-1][i];
					
					// A black copy 1 px down-right gives the green text a shadow.
					g.setColor(0);
					g.drawString(tmpTXT, (CursorCol<2?132:44)+1, 20+infCount*20+1, Graphics.HCENTER | Graphics.TOP);
					g.setColor(0, 255, 0);
					g.drawString(tmpTXT, CursorCol<2?132:44, 20+(infCount++)*20, Graphics.HCENTER | Graphics.TOP);
					}
				}
				
			}
		}
		
	}

	//商店
	public void drawBagBuy(Graphics g){
		int shopleft = 28,shoptop = 25,bagleft = 28,bagtop = 119;
		int gridw = 28,gridh = 25;
		for(int i=0;i<12;i++)
		{
			g.drawImage(img_subMenu[5], shopleft+(gridw+2)*(i%4), shoptop+(gridh+2)*(i/4), Graphics.LEFT | Graphics.TOP);
			// The shop always shows the same 12 items from itemShopIndex, with no scrolling.
			drawItemInGird(g,items[i+itemShopIndex],shopleft+(gridw+2)*(i%4), shoptop+(gridh+2)*(i/4));
		}
		// A negative subMenuCursor puts the hand on the shop grid instead of the bag.
		if(subMenuCursor<0)
		{
			int x = shopleft+(CursorCol)*(gridw+2)+ (counter%3==0?2:0)-10;
			int y = shoptop+(3+subMenuCursor+cursorStartShowInBag)*(gridh+2)+ (counter%3==0?2:0)+10;
			g.drawImage(img_hand,x,y,Graphics.LEFT | Graphics.TOP);
		}


		for(int i=0;i<12;i++)
		{
			g.drawImage(img_subMenu[5], bagleft+(gridw+2)*(i%4), bagtop+(gridh+2)*(i/4), Graphics.LEFT | Graphics.TOP);
			drawItemInGird(g,items[i+itemBagIndex+(-cursorStartShowInBag)*4],(bagleft+(gridw+2)*(i%4)), bagtop+(gridh+2)*(i/4));
		}
		if(subMenuCursor>=0)
		{
			int x= bagleft+(CursorCol)*(gridw+2)+ (counter%3==0?2:0)-10;
			int y = bagtop+(subMenuCursor+cursorStartShowInBag)*(gridh+2)+ (counter%3==0?2:0)+10;
			g.drawImage(img_hand,x,y,Graphics.LEFT | Graphics.TOP);
		}
		g.setColor(136,88,16);
		g.fillRect(151, bagtop+(subMenuCursor<0?0:subMenuCursor)*16, 4, 16);
		g.setColor(255,255,255);
		g.drawRect(150, bagtop, 5, 79);

		//画出物品信息
		drawInfItem(g,1,subMenuCursor,CursorCol);

		g.drawImage(img_itme[6],(SCREEN_W/2)-40,SCREEN_H-20,Graphics.LEFT | Graphics.TOP);
		if(Sprites[proIndex].obj_money>=1000*10)
			g.setColor(255,255,0);
		else if(Sprites[proIndex].obj_money<100)
			g.setColor(255,0,0);
		else
			g.setColor(255,255,255);
		g.drawString(String.valueOf(Sprites[proIndex].obj_money), (SCREEN_W/2)-15,SCREEN_H-20, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Tiles use the raw Row and Col, but the frame uses col of at least 2 and row of at least 1. A
	 * one-row panel draws its tiles twice, 8 px apart, to fill 16 px height.
	 */
	public void drawMenuPanl(Graphics g,int Row,int Col,int panlx,int panly,byte style){
		int col = Col;
		int row = Row;
		if(col<2)
			col=2;
		if(row<=1)
			row=1;
		for(int j=0;j<Row*Col;j++)
		{
			if(row==1)
			{
				g.drawImage(img_subMenu[4], panlx+16*j, panly, Graphics.LEFT | Graphics.TOP);
				g.drawImage(img_subMenu[4], panlx+16*j, panly+8, Graphics.LEFT | Graphics.TOP);
			}
			else
				g.drawImage(img_subMenu[4], panlx+16*(j%Col), panly+16*(j/Col), Graphics.LEFT | Graphics.TOP);
		}
		t_drawKuang(g,panlx,panly,col*16, row*16);
		// style 1 adds the bottom-left corner image, 2 the bottom-right one, and 3 both.
		if(style==1)
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==2)
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==3){
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		}
	}
	public void drawMenuPanl(Graphics g,int Row,int Col,byte style){
		
		int col = Col;
		int row = Row;
		if(col<4)
			col=4;
		if(row<=1)
			row=1;
		// Centres on the clamped size, for example SCREEN_W 176 with col 5 gives x 48. With Col
		// under 4 the tiles cover less than the frame.
		int panlx=SCREEN_W/2-col*16/2,panly=SCREEN_H/2-row*16/2;
		for(int j=0;j<Row*Col;j++)
		{
			g.drawImage(img_subMenu[4], panlx+16*(j%Col), panly+16*(j/Col), Graphics.LEFT | Graphics.TOP);
		}
		t_drawKuang(g,panlx,panly,col*16, row*16);
		if(style==1)
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==2)
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==3){
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		}

	}
	public void drawSubMenu(Graphics g)
	{
		
		// Counter values 1 to 4 grow the panel step by step. From 5 on, the full 8x5 panel and its
		// five entries are drawn.
		if(counter==1)
			drawMenuPanl(g,2,4,(byte) 0);
		else if(counter==2)
			drawMenuPanl(g,2,5,(byte) 0);
		else if(counter==3)
			drawMenuPanl(g,3,5,(byte) 0);
		else if(counter==4)
		{
			drawMenuPanl(g,8,5,(byte) 0);
			
		}
		else
		if(counter>=5)
		{
			drawMenuPanl(g,8,5,(byte) 0);
			if(subMenuCursor==0)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			// The five entries sit 20 px apart, from SCREEN_H/2-50 to SCREEN_H/2+30. subMenuCursor
			// 0..4 highlights one of them.
			g.drawString(TXT_SubMenu[0], SCREEN_W/2, SCREEN_H/2-40-10, Graphics.HCENTER | Graphics.TOP);
			if(subMenuCursor==1)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			// Entry 1 shows TXT_SubMenu[2] when hasSound is set, else TXT_SubMenu[1].
			if(hasSound)
				g.drawString(TXT_SubMenu[2], SCREEN_W/2, SCREEN_H/2-20-10, Graphics.HCENTER | Graphics.TOP);
				else
				g.drawString(TXT_SubMenu[1], SCREEN_W/2, SCREEN_H/2-20-10, Graphics.HCENTER | Graphics.TOP);					
			if(subMenuCursor==2)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			g.drawString(TXT_SubMenu[3], SCREEN_W/2, SCREEN_H/2-0-10, Graphics.HCENTER | Graphics.TOP);
			if(subMenuCursor==3)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			g.drawString(TXT_SubMenu[4], SCREEN_W/2, SCREEN_H/2+20-10, Graphics.HCENTER | Graphics.TOP);
			if(subMenuCursor==4)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			g.drawString(TXT_SubMenu[5], SCREEN_W/2, SCREEN_H/2+40-10, Graphics.HCENTER | Graphics.TOP);
			
		}
		if(counter>10)
			counter = 5;
	}
    
    
    
    
    private void drawSystemTitel(Graphics g,int index){
        if(counter==1){
            g.setColor(0xFFFFFF);
            g.drawLine(SCREEN_W/2-2, SCREEN_H/2, SCREEN_W/2+2, SCREEN_H/2);
        }else if(counter==2){
            g.setColor(0xFFFFFF);
            g.drawLine(SCREEN_W/2-26, SCREEN_H/2, SCREEN_W/2+26, SCREEN_H/2);
        }else if(counter==3){
            g.setColor(0xFFFFFF);
            g.drawLine(SCREEN_W/2-50, SCREEN_H/2, SCREEN_W/2+50, SCREEN_H/2);
        }else if(counter>=4&&counter<6){
            g.setColor(0xFFFFFF);
            g.drawLine(SCREEN_W/2-88, SCREEN_H/2, SCREEN_W/2+88, SCREEN_H/2);
        }else if(counter==6){
            g.setColor(0x000000);
            g.fillRect(-1, SCREEN_H/2-7, SCREEN_W+2, 14);
            g.setColor(0xffffff);
            g.drawRect(-1, SCREEN_H/2-7, SCREEN_W+2, 14);   
        }else if(counter==7){
            g.setColor(0x000000);
            g.fillRect(-1, SCREEN_H/2-9, SCREEN_W+2, 18);
            g.setColor(0xffffff);
            g.drawRect(-1, SCREEN_H/2-9, SCREEN_W+2, 18); 
            g.setClip(-1,SCREEN_H/2-9,SCREEN_W+2, 18);
            // On this frame the text sits 2px higher and is clipped to the box. From counter 8 on
            // it settles at SCREEN_H/2-8.
            g.drawString(TXT_systemTitle[index] , SCREEN_W/2, SCREEN_H/2-10, 1|16);
        }else if(counter>=8){
            g.setColor(0x000000);
            g.fillRect(-1, SCREEN_H/2-9, SCREEN_W+2, 18);
            g.setColor(0xffffff);
            g.drawRect(-1, SCREEN_H/2-9, SCREEN_W+2, 18); 
            g.drawString(TXT_systemTitle[index] , SCREEN_W/2, SCREEN_H/2-8, 1|16);
        } 
        // Wraps back to 8 rather than 0, so the opening animation plays once and then the steady
        // box with text stays up.
        if(counter>=50){
            counter=8;
        }
    }
    private void drawABOUT(Graphics g){
        // Writes rows 0..3, so TXT_ABOUT[3] must be at least 4 characters long.
        off_snake[0][0]=0;off_snake[0][1]=0;
        off_snake[1][0]=0;off_snake[1][1]=0;
        off_snake[2][0]=0;off_snake[2][1]=0;
        off_snake[3][0]=0;off_snake[3][1]=0;
        drawWindow(this.TXT_ABOUT_TITLE,this.buttonIndex,g);
        g.setClip(0, 39, SCREEN_W, SCREEN_W-29);
        g.setColor(0xffffff);
        switch(buttonIndex){
            case 0:
                g.setClip(0, 39, SCREEN_W, SCREEN_W);
                g.setColor(0x808080);
                if(!buttonSelect){
                    g.drawString(TXT_ABOUT[0].substring(0,1) , map_snake[3][3][0], map_snake[3][3][1], 4|16);
                    // Needs TXT_ABOUT[0] to have at least 7 characters: 1 in cell [3][3], the next
                    // 6 centred on row 4, the rest on row 5.
                    g.drawString(TXT_ABOUT[0].substring(1,7) , SCREEN_W/2, map_snake[4][3][1], 1|16);
                    g.drawString(TXT_ABOUT[0].substring(7,TXT_ABOUT[0].length()) , SCREEN_W/2, map_snake[5][3][1], 1|16);
                }else {
                    switch(SnakeFlg){
                        case SnakeFlg_start:
                            if(counter>=10){
                                g.setColor(0x808080);
                                for(int i=0;i<map_snake.length;i++){
                                    for(int j=0;j<map_snake[i].length;j++){
                                        g.drawRect(map_snake[i][j][0], map_snake[i][j][1], stepLong, stepLong);
                                    }
                                }
                            }
                            if(counter>=20&&counter<30){
                                g.setColor(0xffffff);
                                g.drawString("准备" , SCREEN_W/2, SCREEN_H-20, 1|16);
                            }else if(counter>=30&&counter<40){
                                g.setColor(0xffffff);
                                g.drawString("3" , SCREEN_W/2, SCREEN_H-20, 1|16);
                            }else if(counter>=40&&counter<50){
                                g.setColor(0xffffff);
                                g.drawString("2" , SCREEN_W/2, SCREEN_H-20, 1|16);
                            }else if(counter>=50&&counter<60){
                                g.setColor(0xffffff);
                                g.drawString("1" , SCREEN_W/2, SCREEN_H-20, 1|16);
                            }else if(counter>=60&&counter<70){
                                g.setColor(0xffffff);
                                g.drawString("开始" , SCREEN_W/2, SCREEN_H-20, 1|16);
                            }else if(counter>=70){
                                SnakeFlg=SnakeFlg_playing;
                                counter=0;
                            }
                            g.setColor(0xffffff);
                            g.drawString(TXT_ABOUT[0].substring(0,1) , map_snake[3][3][0], map_snake[3][3][1], 4|16);
                            g.setClip(0, 0, SCREEN_W, SCREEN_H);
                            // Returns early, so the clip has to be restored before leaving.
                            return;
                        case SnakeFlg_playing:
                            for(int i=0;i<map_snake.length;i++){
                                    for(int j=0;j<map_snake[i].length;j++){
                                        g.drawRect(map_snake[i][j][0], map_snake[i][j][1], stepLong, stepLong);
                                    }
                                }
                            // indexSnake+1 must not exceed the length of TXT_ABOUT[0], or
                            // substring throws.
                            g.drawString(TXT_ABOUT[0].substring(indexSnake,indexSnake+1) , map_snake[eati][eatj][0], map_snake[eati][eatj][1], 4|16);
                            drawGreediness(TXT_snake,g);
                            g.setClip(0, 0, SCREEN_W, SCREEN_H);
                            return;
                    }
                }
                break;
            case 1: 
                if(temp){
                    drawSnake( snakeL+off_snake[1][0],snakeT+off_snake[1][1], 7, 27, 35, 60, 4, 1,  8, TXT_ABOUT[1] , int_about_1, g);
                }else{
                    for(int i=0;i<TXT_ABOUT[1].length();i++){
                        // Characters run diagonally, each 8px right and 8px down from the previous
                        // one. Example: i=3 lands at (31, 64) from snakeL/snakeT.
                        g.drawString(TXT_ABOUT[1].substring(i,i+1) , snakeL+off_snake[1][0]+7+i*8, snakeT+off_snake[1][1]+40+i*8, 4|16);
                    }
                }
                break;
            case 2:
                if(temp){
                    drawSnake(snakeL+off_snake[2][0],snakeT+off_snake[2][1], 7, 27, 36, 60, 4, 2,  8, TXT_ABOUT[2] , int_about_2, g);
                }else{
                    for(int i=0;i<TXT_ABOUT[2].length();i++){
                        g.drawString(TXT_ABOUT[2].substring(i,i+1) , snakeL+off_snake[2][0]+7+i*8, snakeT+off_snake[2][1]+40+i*8, 4|16);
                    }
                }
                break;
            case 3:
                if(temp){
                    drawSnake(snakeL+off_snake[3][0],snakeT+off_snake[3][1], 7, 27, 38, 60, 3, 3,  8, TXT_ABOUT[3] , int_about_3, g);
                }else{
                    for(int i=0;i<TXT_ABOUT[3].length();i++){
                        g.drawString(TXT_ABOUT[3].substring(i,i+1) , snakeL+off_snake[3][0]+7+i*8, snakeT+off_snake[3][1]+40+i*8, 4|16);
                    }
                }
                
                break;
            case 4:
                for(int i=0;i<TXT_MAKER.length;i++){
                    g.drawString(TXT_MAKER[i],  SCREEN_W/2, top+i*20, 1|16);
                }
                break;
        }
        
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
    }
    
     /**
     * 绘制帮助界面
     */
    private void drawHELP(Graphics g){
        drawWindow(this.TXT_HELP_TITLE,this.buttonIndex,g);
        g.setClip(0, 39, SCREEN_W, SCREEN_W-29);
        g.setColor(0xffffff);
        switch(buttonIndex){
            case 0:
                for(int i=0;i<TXT_HELP[0].length;i++){
                    // With top=5 the first line is at y=44, just under the clip top of 39, and
                    // each next line is 20px lower.
                    g.drawString(TXT_HELP[0][i],   SCREEN_W/2, top+5+24+10+20*i, 1|16);
                }
                break;
            case 1:
                for(int i=0;i<TXT_HELP[1].length;i++){
                     g.drawString(TXT_HELP[1][i],   SCREEN_W/2, top+5+24+10+20*i, 1|16);
                }
                
                break;
        }
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
    }
    /**
     * 绘制带选项卡按钮的窗口面板
     * @param TXT:显示的内容
     */
    private void drawWindow(String[] TXT,int buttonIndex,Graphics g) {
        // Only the local copy falls back to 0; the buttonIndex field keeps its out-of-range value.
        if (buttonIndex >= TXT.length || buttonIndex < 0) {
            buttonIndex = 0;
        }
        int l=5;
        int ww=SCREEN_W-l-l;   //面板的宽度
        int int_bottons=TXT.length;  //按钮的总个数
        int int_selectedW=TXT[buttonIndex].length()*16+8;//选中时的宽度
        // Tabs share what is left of the panel after the selected tab. TXT needs at least two
        // entries, or this divides by zero. Example: SCREEN_W=176 gives ww=166; a 2-char title
        // makes the selected tab 40 wide, so each of four other tabs gets (166-40-8)/4 = 29.
        int int_unselectedW=(ww-int_selectedW-8)/(TXT.length-1);//没选中时的宽度
        int int_selectedH=24; //选中时高
        g.setColor(0x000000);
        // The whole screen is cleared here, so callers draw their content only after this call.
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        g.setColor(0xffffff);
        for (int i = 0; i < buttonIndex; i++) {
            g.drawRect(l + int_unselectedW * i, l, int_unselectedW - 2, int_selectedH - 2);
        }
        g.drawRect(l + buttonIndex * int_unselectedW, l,int_selectedW - 2, int_selectedH);
        g.drawString(TXT[buttonIndex], l + buttonIndex * int_unselectedW + 4, l + 4, 4|16);
        for (int i = buttonIndex + 1; i < int_bottons; i++) {
            // Tabs after the selected one move right by the extra width of the selected tab, so
            // they start past its right edge.
            g.drawRect(l + int_unselectedW * i + (int_selectedW - int_unselectedW), l, int_unselectedW - 2, 22);
        }
        g.setColor(0xffffff);
        g.drawRect(l, l + int_selectedH,ww , SCREEN_H-l-int_selectedH-int_selectedH);
        
        g.setColor(0, 0, 0);
        // Black line over the panel's top border under the selected tab, so the tab opens into the
        // panel. It must come after the panel rectangle is drawn.
        g.drawLine(l + buttonIndex * int_unselectedW + 1, l + int_selectedH, l + buttonIndex * int_unselectedW + int_selectedW - 2 - 1, l + int_selectedH);
    }
    
    /**
     * 开启音乐
     */
   private void playMusic() {
        try {
            // If loading failed, rotateMusic is null; the exception is caught here, so nothing
            // plays.
            rotateMusic.start();
        } catch (Exception ex) {
        }
    }

    /**
     * 关闭音乐
     */
   private void stopMusic() {
        try {
            // A later start() resumes from where playback stopped.
            rotateMusic.stop();
            rotateMusic.realize();
        } catch (MediaException ex) {
        }
    }

    /**
     * 建立音乐，循环播放
     */
   private void loadMusic() {
        try {
            is1 = this.getClass().getResourceAsStream("/ui/ws.mid");
            //创建MIDI播放器
            rotateMusic = Manager.createPlayer(is1, "audio/midi");
            //播放次数设置
            rotateMusic.setLoopCount(-1);
        } catch (MediaException ex) {
            System.out.println(ex.toString());
        } catch (IOException ex) {
            System.out.println("2");
        }
    }
}
