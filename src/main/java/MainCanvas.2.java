import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;

/**
 * Full-screen Nokia canvas that also runs as a thread and receives commands. It holds the game's
 * text tables and the numeric codes for flow states, keys, items and stats.
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener
{

	/**
	 * Must stay declared above every table that reads it. Instance initializers run in textual
	 * order, and naming a field before its declaration is a compile error.
	 */
	private String[]	TXT_ROLENAME =
	{ "巴尼尔", "弥勒", "萨特",
			"莎亚", "昆格", "卡萨",
			"商人", "神秘猎人" };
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
	private String[]	TXT_TeacherMenu	=
	{ "对话", "交易", "复活", "冲值" };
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
	private String[]	TXT_systemTitle			=
	{ "暂停 按右软件返回游戏", "你挂了！" };
	private String		SoftMess1				= "", SoftMess2 = "";
	/**
	 * Indices 0-3 line up with the four TXT_ABOUT entries. Index 4 has no entry there.
	 */
	private String[]	TXT_ABOUT_TITLE			=
	{ "发行", "客服电话", "传真", "客服信箱", "制作群" };

	private String[]	TXT_MAKER				=
	{ "监制：王   一 ", "策划：李明华", "　　　孙立新",
			"程序：吴建平", "美术：孙立新", "　　　李明华", "技术支持：陈志远" };
	private String[]	TXT_ABOUT				=
	{ "☆示例游戏工作室 ", "010-12345678", "010-12345678",
			"service@studio.example" };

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
	// 屏幕大小
	public static int			SCREEN_W				= 0;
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
	private static final byte	FlG_DLGSAVEOK			= 11;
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

	/**
	 * Static, so key state is shared by every instance of the canvas.
	 */
	private static boolean		FlgSoftKey1				= false, FlgSoftKey2 = false;
	private static boolean		FlgPushDecide			= false, FlgPushUp = false, FlgPushDown = false, FlgPushLeft = false,
			FlgPushRight = false;
	private static boolean		FlgPushStar				= false, FlgPushShap = false;
	private static boolean		FlgAnyKey				= false;
	private static boolean		key1Pressed				= false, key3Pressed = false;
	private static boolean		key2Pressed				= false, key7Pressed = false;
	private static boolean		key8Pressed				= false, key4Pressed = false;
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
	
	
	

}
