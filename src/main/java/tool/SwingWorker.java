package tool;

/**
 * Runs construct on a new background thread.
 */
public abstract class SwingWorker
{
    public abstract Object construct();

    public void start()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                construct();
            }
        }).start();
    }
}
