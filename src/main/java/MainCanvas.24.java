import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
    
    private String[] TXT_systemTitle={"暂停 按右软件返回游戏","你挂了！"
    };  //标题系统TXT

    private String[] TXT_ABOUT_TITLE={"发行","客服电话","传真","客服信箱","制作群"
    };  //关于游戏菜单标题   
    
    private String[] TXT_ABOUT ={"☆某某示例互动娱乐软件开发部门 "
                                ,"010-55501234"
                                ,"010-55501234"
                                ,"svc@company.example" 
                                };       //蛇上的流动字
    
    private String[] TXT_HELP_TITLE={"键位控制","游戏简介"
    };  //帮助菜单标题

    public static int SCREEN_W=0;
    public static int SCREEN_H=0;
    public static int counter=0;
    
    private boolean temp=false;          //是否以蛇形动画显示关于信息
    
    private Player rotateMusic = null;           //音乐
    private InputStream is1 = null;
    
    private int buttonIndex=0;           //选择按钮的状态
    private boolean buttonSelect=false;  //是否选择按钮，防止自由控制 
   
    private int top=5;                   //绘制起始的Y坐标
    private int stepLong=18;             //格子的大小
    
   private int SnakeFlg=0;               //程序运动的各个时刻的管理
    /**
     * First index 0..7, second 0..6; each cell holds its x,y.
     */
    private int[][][] map_snake=new int[8][7][2];   //所有格子的XY坐标
    private StringBuffer TXT_snake=null;       //贪吃蛇身上的文字
    private int indexSnake=0;                 //当前要吃的字的下标
    private int eati=6,eatj=6;                    //当前要吃的字所在格子
     
    /**
     * Sized from TXT_ABOUT, which works because field initializers run in textual order and
     * TXT_ABOUT is declared above. Each entry holds one character's x,y.
     */
    private int [][]int_about_1=new int [TXT_ABOUT[1].length()][2];        //记录客服电话所有字坐标数组
    private int [][]int_about_2=new int [TXT_ABOUT[2].length()][2];        //记录传真电话所有字坐标数组
    private int [][]int_about_3=new int [TXT_ABOUT[3].length()][2];       //记录客服信箱所有字坐标数组
    
    private int snakeL=0,snakeT=0;
    private int [][] off_snake=new int [TXT_ABOUT[3].length()][2];
    
    
    
    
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
                        case 1:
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
                                SnakeFlg=2;
                                counter=0;
                            }
                            g.setColor(0xffffff);
                            g.drawString(TXT_ABOUT[0].substring(0,1) , map_snake[3][3][0], map_snake[3][3][1], 4|16);
                            g.setClip(0, 0, SCREEN_W, SCREEN_H);
                            // Returns early, so the clip has to be restored before leaving.
                            return;
                        case 2:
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
