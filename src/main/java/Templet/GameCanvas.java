/*
 * Draws and drives a touch-based game screen with two sprite arrays, a life bar, score and two ad
 * banners. start() schedules a GameLoopTask with this canvas and resets the round. paint() picks a
 * play, game-over, start or "size not supported" screen from running, phase and sizeSupported.
 * Touches start or resume play, leave through the back button, or open the ad link. The ad
 * callbacks swap AdHolder's images and links, falling back to the banner captured at construction.
 * hits, phase, score, offsetY and the pointer coordinates are static, so their values outlive any
 * one canvas.
 */
package Templet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;

public final class GameCanvas extends Canvas implements AdListener {

    // ==================================================================================
    // APPLICATION GLOBALS (fields, inits, constructors, etc)
    // ==================================================================================
    private Timer timer;
    private ApplicationMidlet midlet;
    private int screenHeight = GameConstants.screenHeight;
    private int screenWidth = GameConstants.screenWidth;
    private boolean sizeSupported = false;
    private boolean initialized = false;
    private Image backgroundImage;
    private Image logoImage;
    private Image ouchImage;
    private Image boomImage;
    /**
     * Overlay positions; start() parks them at minus the canvas size, which places them fully off
     * screen.
     */
    int ouchX;
    int ouchY;
    int boomX;
    int boomY;
    private int loopIndex;
    /**
     * Vertical shift applied to the ads, life bar and texts: 20 on layouts at most 240 pixels
     * high, otherwise 0.
     */
    public static int offsetY = 0;
    // insect related globals......
    int beeCount = 12;
    int insectCount = 12;
    int activeBees = 2;
    int activeInsects = 2;
    public boolean running = false;
    private Image backButtonImage;
    public InsectSprite[] bees;
    public BeeSprite[] insects;
    private Font lineFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private Font messageFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Distance from the left edge to the life bar.
     */
    private int margin = 5;//i.e 5 pixels
    /**
     * Width of one life segment; drawLifeBar divides by it, so it must stay non-zero.
     */
    public int barSegmentWidth;
    public int barWidth;
    private int barY;
    private int barMaxWidth;
    /**
     * Last pressed point, cleared to 0 on release; separate from GameLoopTask.pointerX/Y, which
     * start() resets.
     */
    public static int pointerX;
    public static int pointerY;

    /**
     * Images are reloaded at the new layout size in both branches. Only a size equal to the one
     * read at construction counts as supported. Any other size stops play, shows the unsupported
     * screen and bumps resizeCount.
     */
    protected final void sizeChanged(int w, int h) {
        canvasHeight = h;
        canvasWidth = w;        // This not only handles normal size changes, like
        // the user dragging the window border, but also
        // handles the user switching from windowed mode to full
        // screen mode, and back.

        if ((screenHeight == canvasHeight) && (screenWidth == canvasWidth)) {
            layoutHeight = screenHeight;
            layoutWidth = screenWidth;
            sizeSupported = true;
            loadImages();
        } else {
            layoutHeight = canvasHeight;
            layoutWidth = canvasWidth;
            loadImages();
            running = false;
            sizeSupported = false;
            resizeCount++;
        }
        if (layoutHeight <= 240) {
            offsetY = 20;
            lineFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            offsetY = 0;
            lineFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
    }
    /**
     * canvasWidth/Height hold the last reported size. layoutWidth/Height are the sizes all drawing
     * and hit tests use.
     */
    private int canvasWidth;
    private int layoutWidth;
    private int canvasHeight;
    private int layoutHeight;
    private int resizeCount;

    /**
     * Full-screen mode is set before getWidth/getHeight are read, so the stored size is the
     * full-screen size. It is published to GameConstants for other classes.
     */
    GameCanvas(ApplicationMidlet midlet) {

        String[][] mainMenuItems = new String[][]{
                    {"Start", "Disclaimer", "Help", "About", "Exit"}
                };
        AdHolder.menuItems = mainMenuItems;
        
        this.midlet = midlet;
        setFullScreenMode(true);
        running = false;
        screenHeight = getHeight();
        screenWidth = getWidth();
        GameConstants.screenHeight = screenHeight;
        GameConstants.screenWidth = screenWidth;
        sizeSupported = true;
        layoutHeight = screenHeight;
        layoutWidth = screenWidth;
        // Two-thirds of the width, split into five segments: a 240-wide screen gives a 160-pixel
        // bar of 32-pixel segments.
        barWidth = 2 * layoutWidth / 3;
        barMaxWidth = 2 * layoutWidth / 3;
        barSegmentWidth = barWidth / 5;
        loadImages();
        // Whatever AdHolder holds now becomes the fallback banner for both ad slots when ads later
        // fail or arrive empty.
        defaultAdImage = AdHolder.adImage;
        fallbackAdImage = defaultAdImage;
        if (layoutHeight <= 240) {
            offsetY = 20;
            lineFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            offsetY = 0;
            lineFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        if (layoutWidth <= 240) {
            hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }
    }

    /**
     * The timer is created only once, so repeated calls reset the round without adding a second
     * loop. The loop task first runs after 1 second, then every 20 ms.
     */
    public final void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameLoopTask(this), 1000, 20);
        }
        phase = 0;
        // These full-width values are replaced a few lines below, so the bar ends at two-thirds of
        // the width again.
        barWidth = layoutWidth - 2 * margin;
        barMaxWidth = layoutWidth - 2 * margin;
        score = 0;
        hits = 0;
        // Parking the overlays and the loop's pointer at minus the canvas size keeps them off
        // screen until the loop moves them.
        ouchX = boomX = -getWidth();
        ouchY = boomY = -getHeight();
        GameLoopTask.level_up = 0;
        GameLoopTask.hits_for_bonfire = 2;
        GameLoopTask.pointerX = -getWidth();
        GameLoopTask.pointerY = -getHeight();
        barWidth = 2 * layoutWidth / 3;
        barMaxWidth = 2 * layoutWidth / 3;
        barSegmentWidth = barWidth / 5;
        // The round waits for a touch; pointerPressed sets running to true.
        running = false;
        createBees();
        createInsects();
    }

    /**
     * Exceptions are swallowed, so a missing banner (a null image makes MIDP's drawImage throw)
     * skips the rest of the ads instead of breaking paint. The bottom banner is drawn first, so if
     * it fails the top one is not drawn either.
     */
    private void drawAds(Graphics g) {
        // this will display the ads
        try {
            g.drawImage(AdHolder.bottomAdImage, 0, layoutHeight - AdHolder.bottomAdImage.getHeight() + offsetY, 0);
            g.drawImage(AdHolder.adImage, 0, 0 - offsetY, 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Sizes are fractions of the layout; for 240x320 the images come out as game over 160x20, back
     * 50x24, and boom and ouch 50x40. The logo is not scaled. On an exception the images not yet
     * loaded keep their earlier values.
     */
    private void loadImages() {
        try {
            logoImage = Image.createImage("/res/logo.png");
            backgroundImage = ImageScaler.scale(Image.createImage("/res/game-background.png"), layoutWidth, layoutHeight);
            gameOverImage = ImageScaler.scale(Image.createImage("/res/game-over/game-over.png"),
                    (int) (0.6666666667 * layoutWidth), (int) (0.0625 * layoutHeight));
            backButtonImage = ImageScaler.scale(Image.createImage("/res/back.png"),
                    (int) (0.20833333333333337 * layoutWidth), (int) (0.075 * layoutHeight));
            boomImage = ImageScaler.scale(Image.createImage("/res/boom.png"),
                    (int) (0.20833333333333337 * layoutWidth), (int) (0.125 * layoutHeight));
            ouchImage = ImageScaler.scale(Image.createImage("/res/ouch.png"),
                    (int) (0.20833333333333337 * layoutWidth), (int) (0.125 * layoutHeight));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    private void drawBackground(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void drawBackButton(Graphics g) {
        g.drawImage(backButtonImage, layoutWidth - backButtonImage.getWidth(),
                layoutHeight - backButtonImage.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    // retries until a bee differs in variant and route from the bees one and two places before it
    private void createBees() {
        // Traced per index: index 0 is kept as made. Index 1 is remade while its variant or route
        // equals index 0's. From index 2 on, it is compared only with index i-2.
        bees = new InsectSprite[beeCount];
        for (int i = 0; i < beeCount; i++) {
            do {
                bees[i] = new InsectSprite();
            } while (i != 0 && (i != 1 || bees[i].variant == bees[i - 1].variant || bees[i].route == bees[i - 1].route)
                    && (i < 2 || bees[i].variant == bees[i - 2].variant || bees[i].route == bees[i - 2].route));
        }
    }

    // creates or assign variants and routes to the insect works like createBees
    private void createInsects() {
        // A new BeeSprite is made until its route, x and y all differ from the sprite one place
        // back (index 1) or two places back (index 2 and later). Index 0 is kept at once.
        insects = new BeeSprite[insectCount];
        for (int i = 0; i < insectCount; i++) {
            do {
                insects[i] = new BeeSprite();
                if (i != 0) {
                    if (i == 1) {
                        if (insects[i].route == insects[i - 1].route || insects[i].x == insects[i - 1].x || insects[i].y == insects[i - 1].y) {
                            // This candidate is not checked; the loop goes round and replaces it
                            // with another before testing again.
                            insects[i] = new BeeSprite();
                        } else {
                            break;
                        }
                    }
                    if (i >= 2) {
                        if (!(insects[i].route != insects[i - 2].route) || !(insects[i].x != insects[i - 2].x) || !(insects[i].y != insects[i - 2].y)) {
                            insects[i] = new BeeSprite();
                        } else {
                            break;
                        }
                    }
                } else {
                    break;
                }
            } while (true);
        }
    }

    // draws/paints the sheets on canvas 
    private void drawBees(Graphics g) {
        // Only the first activeBees entries are drawn, and the array is assumed to hold at least
        // that many.
        for (int i = 0; i < activeBees; i++) {
            bees[i].paint(g);
        }
    }

    // draws/paints the active insects on canvas
    private void drawInsects(Graphics g) {
        for (int i = 0; i < activeInsects; i++) {
            insects[i].paint(g);
        }
    }

    // this method animates the bees along their routes
    final void moveBees() {
        // Routes 1 to 4 set the right, down, left or up flag before move(). A bee with any other
        // route is not moved. Flags are only ever set here, never cleared.
        int i;
        if (running) {
            for (i = 0; i < activeBees; i++) {
                if (bees[i].route == 1) {
                    bees[i].movingRight = true;
                    bees[i].move();
                } else if (bees[i].route == 2) {
                    bees[i].movingDown = true;
                    bees[i].move();
                } else // if case for route number three
                if (bees[i].route == 3) {
                    bees[i].movingLeft = true;
                    bees[i].move();
                } else // if case for route number four
                if (bees[i].route == 4) {

                    bees[i].movingUp = true;

                    bees[i].move();

                }
            }

        }
    }

    // this method animats or call the move method in BeeSprites class
    final void moveInsects() {
        int i;
        if (running) {
            for (i = 0; i < activeInsects; i++) {
                insects[i].move();
            }
        }
    }

    private void drawLifeBar(Graphics g) {

        // The bar sits just under the top banner, so the banner must be loaded before this runs.
        barY = ((AdHolder.adImage.getHeight() + margin) - offsetY);

        g.setColor(0, 255, 0);
        // The green fill is barWidth wide and the outline barMaxWidth wide, so the unfilled part
        // of the outline shows lost life. The height is 4% of the screen height.
        g.fillRect(margin, barY, barWidth, (int) (screenHeight * 0.04));
        g.setColor(0, 0, 0);
        g.drawRect(margin, barY, barMaxWidth, (int) (screenHeight * 0.04));
        loopIndex = 1;
        // With a 160 maximum and 32-pixel segments, 160/32 = 5, so dividers are drawn for indexes
        // 1 to 4, at x = 37, 69, 101 and 133.
        while (loopIndex < barMaxWidth / barSegmentWidth) {
            g.setColor(0, 0, 0);
            g.drawRect(margin + (barSegmentWidth * loopIndex), barY, 0, (int) (screenHeight * 0.04));
            loopIndex = loopIndex + 1;
        }

    }
    /**
     * phase below 5 means play. Values 5 to 9 show the lives message, 10 the bees message, and
     * above 10 neither message.
     */
    static int hits = 0;
    private static int highScore = 0;
    static int phase = 0;
    private static int score = 0;

    protected final void paint(Graphics g) {
        if (running) {

            if (sizeSupported) {

                if (phase < 5) {

                    drawBackground(g);
                    drawLifeBar(g);
                    drawScore(g);
                    drawBees(g);
                    drawInsects(g);
                    // (A or B or C) and C reduces to C, so the boom overlay shows exactly while
                    // GameLoopTask.frameCounter is non-zero, wherever it is placed.
                    if ((boomX != -getWidth() || boomY != -getHeight() || GameLoopTask.frameCounter != 0) && GameLoopTask.frameCounter != 0) {
                        g.drawImage(boomImage, boomX, boomY, Graphics.TOP | Graphics.LEFT);
                    }
                    if ((ouchX != -getWidth() || ouchY != -getHeight() || GameLoopTask.frameCounter != 0) && GameLoopTask.frameCounter != 0) {
                        g.drawImage(ouchImage, ouchX, ouchY, Graphics.TOP | Graphics.LEFT);
                    }
                    drawAds(g);
                    drawBackButton(g);

                } else if (sizeSupported && phase >= 5) {
                    g.setColor(0, 0, 0);
                    g.setFont(messageFont);
                    drawBackground(g);

                    g.drawImage(gameOverImage, layoutWidth / 6,
                            layoutHeight / 2 - gameOverImage.getHeight() * 2, Graphics.TOP | Graphics.LEFT);

                    if (phase < 10) {
                        g.drawString("All lifes are finished now", layoutWidth / 2,
                                layoutHeight / 2 - gameOverImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    } else if (phase == 10) {
                        g.drawString("All bees are killed by Insects", layoutWidth / 2,
                                layoutHeight / 2 - gameOverImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    }


                    g.drawString("Your score : " + score, layoutWidth / 2, layoutHeight / 2,
                            Graphics.HCENTER | Graphics.TOP);

                    g.drawString("High Score : " + highScore, layoutWidth / 2, layoutHeight / 2 + lineFont.getHeight() * 3 / 2,
                            Graphics.HCENTER | Graphics.TOP);

                    drawAds(g);
                    drawLifeBar(g);
                    drawBackButton(g);
                }
            } else if (!sizeSupported) {
                drawBackground(g);
                drawAds(g);
                drawBackButton(g);
                g.drawImage(logoImage, layoutWidth / 2, layoutHeight / 2 - logoImage.getHeight() * 2, Graphics.HCENTER | Graphics.TOP);
                g.setColor(0, 0, 0);
                g.drawString("SIZE NOT SUPPORTED.", layoutWidth / 2, layoutHeight / 2, Graphics.HCENTER | Graphics.TOP);
            }
        } else if (!running) {
            if (phase >= 5 && sizeSupported) {
                g.setColor(0, 0, 0);
                g.setFont(messageFont);
                drawBackground(g);

                g.drawImage(gameOverImage, layoutWidth / 6,
                        layoutHeight / 2 - gameOverImage.getHeight() * 2, Graphics.TOP | Graphics.LEFT);

                if (phase < 10) {
                    g.drawString("All lifes are finished now", layoutWidth / 2,
                            layoutHeight / 2 - gameOverImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
                } else if (phase == 10) {
                    g.drawString("All bees are killed by Insects", layoutWidth / 2,
                            layoutHeight / 2 - gameOverImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
                }


                g.drawString("Your score : " + score, layoutWidth / 2, layoutHeight / 2,
                        Graphics.HCENTER | Graphics.TOP);

                g.drawString("High Score : " + highScore, layoutWidth / 2, layoutHeight / 2 + lineFont.getHeight() * 3 / 2,
                        Graphics.HCENTER | Graphics.TOP);

                drawAds(g);
                drawLifeBar(g);
                drawBackButton(g);

            } else if (phase < 5 && sizeSupported) {
                g.setColor(0, 0, 0);
                g.setFont(hudFont);
                drawBackground(g);
                drawBees(g);
                g.drawString("Touch screen to start", layoutWidth / 2, layoutHeight - AdHolder.adImage.getHeight() * 2 + offsetY,
                        Graphics.HCENTER | Graphics.TOP);
                drawScore(g);
                drawAds(g);
                drawBackButton(g);
            } else if (!sizeSupported) {
                drawBackground(g);
                drawAds(g);
                g.drawImage(logoImage, layoutWidth / 2, layoutHeight / 2 - logoImage.getHeight() * 2, Graphics.HCENTER | Graphics.TOP);
                g.setColor(0, 0, 0);
                g.drawString("SIZE NOT SUPPORTED.", layoutWidth / 2, layoutHeight / 2, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    /**
     * Play pauses when the screen is hidden. showNotify does not resume it, so the player must
     * touch again.
     */
    protected final void hideNotify() {
        super.hideNotify();
        running = false;
    }

    protected final void showNotify() {
        super.showNotify();
    }

    /**
     * serviceRepaints blocks until the pending paint has finished, so callers see the frame drawn
     * on return.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    public final void keyPressed(int keyCode) {
        // No keys are handled while the size is unsupported.
        if (sizeSupported) {
            switch (keyCode) {
                case -7:
                    // right soft key
                    midlet.exitToMenu();
                    break;
                default:
                    break;
            }
        }
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * The back button is tested first. Its hit area is the bottom-right image rectangle, also used
     * in the unsupported layout.
     */
    protected final void pointerPressed(int x, int y) {
        if (sizeSupported) {
            pointerX = x;
            pointerY = y;
            if (x > layoutWidth - backButtonImage.getWidth() && y > layoutHeight - backButtonImage.getHeight()) {
                running = false;
                midlet.exitToMenu();
                return;
            }
            // Ad zones: the top strip of banner height across the full width, and the bottom strip
            // left of the back button. x must be above 0, so the left column never counts. Both
            // zones pause play and open the bottom banner's link.
            if ((x > 0 && x < screenWidth && y < AdHolder.adImage.getHeight()) || (x > 0 && x < screenWidth - backButtonImage.getWidth() && y > screenHeight - AdHolder.adImage.getHeight() && y < screenHeight)) {
                running = false;
                try {
                    midlet.platformRequest(AdHolder.bottomAdUrl);
                } catch (Exception ex) {
                    System.out.println("Add");
                }
            } else {
                // Any other tap starts or resumes play, so the first touch on the start screen
                // begins the round.
                running = true;
            }
        }
    }

    public final void pointerReleased(int x, int y) {
        if (sizeSupported) {
            // A release with x or y equal to 0 leaves the recorded point in place.
            if (x != 0 && y != 0) {
                pointerX = 0;
                pointerY = 0;
            }
        }
    }
    private Image defaultAdImage;
    private Image gameOverImage;
    private Font hudFont;
    private Image fallbackAdImage;

    private void drawScore(Graphics g) {
        // Each hit is worth 100, so 7 hits give 700.
        score = hits * 100;
        g.setColor(0, 0, 0);
        g.setFont(hudFont);
        g.drawString("Current Score : " + score, screenWidth / 2, (screenHeight - AdHolder.adImage.getHeight()) - hudFont.getHeight() - offsetY, Graphics.HCENTER | Graphics.TOP);

        // The stored high score is read from Storage on every frame. An empty value counts as 0,
        // and an unparsable one keeps the previous in-memory value.
        String highScoreValue = Storage.load("HighScore");
        if (highScoreValue.length() == 0) {
            highScore = 0;
        } else {
            try {
                highScore = Integer.parseInt(highScoreValue);
            } catch (NumberFormatException e) {
                // ignore this for now.
            }
        }
        // An equal score also saves, so a score matching the record is written again on every
        // frame. With nothing stored, a 0 score is saved as "0".
        if (highScore <= score || highScore == 0) {
            highScore = score;
            Storage.save("HighScore", "" + highScore);
        }

    }

    /**
     * Expects element 0 to be an image and element 1 its link. Both the top and bottom slots get
     * the same pair, and each null image falls back to the banner captured at construction.
     */
    public final void adsReceived(Vector ads) {
        AdHolder.adImage = (Image) ads.elementAt(0);
        AdHolder.adUrl = (String) ads.elementAt(1);
        AdHolder.bottomAdImage = (Image) ads.elementAt(0);
        AdHolder.bottomAdUrl = (String) ads.elementAt(1);
        // if an ad image is missing, fall back to the default image
        if (AdHolder.adImage == null) {
            AdHolder.adImage = defaultAdImage;
            AdHolder.adUrl = "http://www.gamestudio.example/";
        }
        if (AdHolder.bottomAdImage == null) {
            AdHolder.bottomAdImage = fallbackAdImage;
            AdHolder.bottomAdUrl = "http://www.gamestudio.example/";
        }
        refresh();
    }

    /**
     * Restores both fallback banners and links but does not repaint, so they appear on the next
     * paint.
     */
    public final void adsReceivedError(int errorCode) {

        AdHolder.adImage = defaultAdImage;
        AdHolder.bottomAdImage = fallbackAdImage;
        AdHolder.adUrl = "http://www.gamestudio.example/";
        AdHolder.bottomAdUrl = "http://www.gamestudio.example/";
    }
}
